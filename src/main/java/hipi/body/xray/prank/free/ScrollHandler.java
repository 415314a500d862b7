package hipi.body.xray.prank.free;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the UI thread and moves the image one pixel per message, keeping scrollPosition within
 * plus or minus scrollOffset.
 */
class ScrollHandler extends Handler {
	final MainLogic owner;

	ScrollHandler(MainLogic owner) {
		super();
		this.owner = owner;

	}

	@Override
	public void handleMessage(Message msg) {

		// check if scroll is valid
		if (owner.tiltState.equals("up") // check for up/down scroll
				&& owner.scrollPosition < owner.scrollOffset) // check limit
		{
			// scrollPosition counts against the scroll sign: scrolling by -1 raises it by 1.
			owner.xrayImage.scrollBy(0, -1);
			owner.scrollPosition += 1;
		} // check for up/down scroll
		else if (owner.tiltState.equals("down") // check for up/down scroll
				&& owner.scrollPosition > -owner.scrollOffset) // check limit
		{
			owner.xrayImage.scrollBy(0, 1);
			owner.scrollPosition -= 1;
		}

	}
}
