/*
 * Checks the app under Robolectric: a start screen whose six pictures each record their number in
 * the static FirstActivity.selectedOption and start MainLogic, and MainLogic showing the image for
 * that number. It also checks how accelerometer tilt sets tiltState and scrolls the image within
 * scrollOffset, and how the banner and sensor listener follow the activity lifecycle. Readings are
 * fed in through the shadow SensorManager. Scroll ticks are either queued straight on
 * scrollHandler or left to the screen thread, and in both cases they run only when the main looper
 * is idled.
 */
package hipi.body.xray.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class XrayTest {
	/**
	 * Picture n sits at index n - 1, which the click and display tests rely on.
	 */
	static final int[] PICTURES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
			R.id.imageView5, R.id.imageView6};
	final Context app = RuntimeEnvironment.getApplication();
	final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	/**
	 * A new instance is made for each test, but it reaches the SensorManager only through
	 * withAccelerometer().
	 */
	final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	/**
	 * selectedOption is static and outlives each test, so it is reset to nothing picked before
	 * each one.
	 */
	@Before
	public void nothingPicked() {
		FirstActivity.selectedOption = 0;
	}

	@Test
	public void launcherOpensStartScreenWithPicturesAndAds() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
		for (int id : PICTURES) {
			assertNotNull(((ImageView) first.findViewById(id)).getDrawable());
		}
		// The text "Ad" shows that the banner's loadAd ran during setup.
		assertEquals("Ad", first.adView.getText().toString());
		assertNotNull(first.appnextSdk);
	}

	@Test
	public void eachPictureRecordsItsNumberAndOpensMainLogic() {
		FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
		// One start screen is reused; each click's intent is taken with getNextStartedActivity, so
		// every check sees only that click's intent.
		for (int n = 1; n <= 6; n++) {
			first.findViewById(PICTURES[n - 1]).performClick();
			assertEquals(n, FirstActivity.selectedOption);
			assertEquals(MainLogic.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void mainLogicShowsPickedPictureFullScreenOrLayoutImage() {
		// shown[n] is the image expected for selectedOption n; nothing picked (0) shows the same
		// image as picture 1.
		int[] shown = {R.drawable.man_xray, R.drawable.man_xray, R.drawable.image, R.drawable.port6,
				R.drawable.man_xray2, R.drawable.image2, R.drawable.land6};
		for (int n = 0; n <= 6; n++) {
			FirstActivity.selectedOption = n;
			MainLogic picture = Robolectric.setupActivity(MainLogic.class);
			assertEquals(shown[n], shadowOf(picture.xrayImage.getDrawable()).getCreatedFromResId());
			assertNull(picture.getActionBar());
			assertTrue(shadowOf(picture.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
		}
	}

	@Test
	public void tiltScrollsImageOnePixelPerTick() throws InterruptedException {
		MainLogic picture = withAccelerometer().get();
		tilt(2);
		assertEquals("up", picture.tiltState);
		runTicksUntil(picture, 5);
		// The view is scrolled by the negative of scrollPosition, e.g. a position of 5 gives
		// getScrollY() of -5.
		assertEquals(-picture.scrollPosition, picture.xrayImage.getScrollY());
		tilt(-1);
		assertEquals("down", picture.tiltState);
		runTicksUntil(picture, -5);
		assertEquals(-picture.scrollPosition, picture.xrayImage.getScrollY());
	}

	@Test
	public void pausingMainLogicUnregistersAndFinishesAndBannerFollowsStartScreen() throws InterruptedException {
		ActivityController<FirstActivity> start = Robolectric.buildActivity(FirstActivity.class).setup();
		ActivityController<MainLogic> picture = withAccelerometer();
		start.pause().stop();
		// Pausing the start screen leaves MainLogic's listener registered.
		assertTrue(shadowOf(sensors).hasListener(picture.get()));
		picture.pause();
		assertFalse(shadowOf(sensors).hasListener(picture.get()));
		assertTrue(picture.get().isFinishing());
		picture.stop().destroy();
		// After stop and destroy, the screen thread must end within a second.
		picture.get().screenThread.join(1000);
		assertFalse(picture.get().screenThread.isAlive());
		start.restart().resume();
		// Resuming the start screen brings the banner back, and destroying it clears the text to
		// empty.
		assertEquals("Ad", start.get().adView.getText().toString());
		start.pause().stop().destroy();
		assertEquals("", start.get().adView.getText().toString());
	}

	@Test
	public void deadZoneBetweenMinusHalfAndOneStops() {
		MainLogic picture = withAccelerometer().get();
		// Both ends of the dead zone stop: only readings above 1 give "up", and only readings
		// below -0.5 give "down".
		float[] readings = {1.01f, 1, 0, -0.5f, -0.51f};
		String[] states = {"up", "stop", "stop", "stop", "down"};
		for (int i = 0; i < readings.length; i++) {
			tilt(readings[i]);
			assertEquals(states[i], picture.tiltState);
		}
		// With the state at "stop", queued ticks leave the position at 0.
		tilt(0);
		tick(picture, 5);
		assertEquals(0, picture.scrollPosition);
	}

	@Test
	public void scrollStaysWithinScrollOffset() {
		MainLogic picture = withAccelerometer().get();
		// A 120 px tall picture on a 470 px high screen: |60 - 235| + 80.
		assertEquals(255, picture.scrollOffset, 0);
		// With the limit cut to 3, ten up ticks would reach 10 if unclamped but stop at 3; twenty
		// down ticks from 3 would reach -17 but stop at -3.
		picture.scrollOffset = 3;
		tilt(2);
		tick(picture, 10);
		assertEquals(3, picture.scrollPosition);
		assertEquals(-3, picture.xrayImage.getScrollY());
		tilt(-1);
		tick(picture, 20);
		assertEquals(-3, picture.scrollPosition);
		assertEquals(3, picture.xrayImage.getScrollY());
	}

	@Test
	public void withoutAccelerometerNoListenerAndImageStays() throws InterruptedException {
		MainLogic picture = Robolectric.setupActivity(MainLogic.class);
		assertFalse(shadowOf(sensors).hasListener(picture));
		// The thread gets 20 ms to post ticks, yet with no reading the state stays "stop" and
		// nothing scrolls.
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("stop", picture.tiltState);
		assertEquals(0, picture.scrollPosition);
	}

	private ActivityController<MainLogic> withAccelerometer() {
		// The sensor must be added before setup so MainLogic registers as a listener.
		shadowOf(sensors).addSensor(accelerometer);
		return Robolectric.buildActivity(MainLogic.class).setup();
	}

	private void tilt(float x) {
		// Only the x axis carries the reading; listeners get it at once, so tiltState can be
		// checked right after.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 0}).setTimestamp(0).build());
	}

	private static void tick(MainLogic picture, int ticks) {
		for (int i = 0; i < ticks; i++) {
			// All the ticks are queued first and then run together by a single idle.
			picture.scrollHandler.sendEmptyMessage(0);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets ScrollRunnable's own ticks run until scrollPosition passes target; no time is asserted. */
	private static void runTicksUntil(MainLogic picture, int target) throws InterruptedException {
		// The sign of target picks the direction; at most 5000 two-millisecond waits are made, and
		// the assert below fails if the position never gets there.
		for (int i = 0; i < 5000 && (target > 0 ? picture.scrollPosition < target : picture.scrollPosition > target); i++) {
			Thread.sleep(2);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(target > 0 ? picture.scrollPosition >= target : picture.scrollPosition <= target);
	}
}
