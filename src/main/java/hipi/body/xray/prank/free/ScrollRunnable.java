package hipi.body.xray.prank.free;

class ScrollRunnable implements Runnable {
	final MainLogic owner;

	ScrollRunnable(MainLogic owner) {
		super();
		this.owner = owner;

	}

	@Override
	public void run() {
		// Sends a message every 2 ms, up to about 500 one-pixel steps a second, until MainLogic's
		// onDestroy interrupts the thread.
		while (true) {

			owner.scrollHandler.sendEmptyMessage(0);
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				return;
			}

		}
	}
}
