/*
 * A full-screen view that shows the picture chosen in FirstActivity and scrolls it up or down as
 * the device tilts. The accelerometer callback turns the first axis reading into tiltState "up",
 * "down" or "stop". A background thread started in onCreate sends a message every 2 ms to
 * ScrollHandler, which moves the image one pixel in that direction while scrollPosition stays
 * within plus or minus scrollOffset. The sensor listener is registered in onResume and removed in
 * onPause and onStop, and onDestroy interrupts the thread to end its loop.
 */
package hipi.body.xray.prank.free;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
public class MainLogic extends Activity implements SensorEventListener {
	static float originX = 0;
	static float originY = 0;
	String[] items = null;
	boolean ready = false;
	Handler scrollHandler;
	Thread screenThread;
	boolean scrolling = false;
	/**
	 * Written by onSensorChanged and read by ScrollHandler. Both run on the main thread, so no
	 * locking is used.
	 */
	String tiltState = "stop";
	/**
	 * Net pixels scrolled up from the start: plus 1 for each upward step and minus 1 for each
	 * downward step.
	 */
	int scrollPosition = 0;
	AdView adView;
	private InterstitialAd interstitialAd;
	private void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	ImageView xrayImage;
	int screenWidth = 0;
	int screenHeight = 0;
	float scrollOffset;
	Handler uiHandler;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_logic);
		
		adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(MainLogic.this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(adRequest);
		showInterstitial();

		uiHandler = new Handler();
		xrayImage = findViewById(R.id.xrayImageView);
		// Each value from 1 to 6, set by FirstActivity's taps, selects one drawable for the image
		// view.
		if (FirstActivity.selectedOption == 1) {
			xrayImage.setImageResource(R.drawable.man_xray);
		} else if (FirstActivity.selectedOption == 2) {
			xrayImage.setImageResource(R.drawable.image);
		} else if (FirstActivity.selectedOption == 3) {
			xrayImage.setImageResource(R.drawable.port6);
		} else if (FirstActivity.selectedOption == 4) {
			xrayImage.setImageResource(R.drawable.man_xray2);
		} else if (FirstActivity.selectedOption == 5) {
			xrayImage.setImageResource(R.drawable.image2);
		}else if (FirstActivity.selectedOption == 6) {
			xrayImage.setImageResource(R.drawable.land6);
		}
		prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		showRate = prefs.getBoolean("show_rate", true);

		// Display.getSize exists only from HONEYCOMB_MR2 onward, so older releases use getWidth
		// and getHeight instead.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		} else {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		}

		// The image may move scrollOffset pixels each way from its start. For example, an image
		// 600 tall on a 480 screen gives |300 - 240| = 60, plus 80 = 140, so scrollPosition stays
		// within -140 to 140.
		scrollOffset = Math
				.abs((xrayImage.getDrawable().getIntrinsicHeight() / 2) - (screenHeight / 2));
		scrollOffset = scrollOffset + 80;
		// The handler is created here on the main thread, so its messages, and therefore the
		// scrollBy calls, run on the UI thread even though screenThread sends them.
		scrollHandler = new ScrollHandler(this);
		screenThread = new Thread(new ScrollRunnable(this));
		screenThread.start();

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	boolean sensorRegistered = false;
	boolean paused = false;
	SharedPreferences prefs;
	boolean showRate = true;

	public MainLogic() {
		scrolling = false;
		tiltState = "stop";
		scrollPosition = 0;
		sensorRegistered = false;
	}

	@Override
	public void onPause() {
		SensorManager mgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		mgr.unregisterListener(this);
		// Finishing here ends the screen whenever it leaves the foreground, so it is not kept
		// around for a later return.
		finish();
		super.onPause();

	}

	protected void onResume() {
		SensorManager mgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		List sensors = mgr.getSensorList(Sensor.TYPE_ACCELEROMETER);

		// On a device with no accelerometer nothing is registered; tiltState then stays "stop" and
		// the image never moves.
		if (sensors.size() > 0) {
			Sensor s = (Sensor) sensors.get(0);
			mgr.registerListener(this, s, SensorManager.SENSOR_DELAY_NORMAL);

		}
		super.onResume();

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];

		// The thresholds are uneven: readings above 1 scroll up, readings below -0.5 scroll down,
		// and anything between stops. For example, 0.8 gives "stop" while -0.8 gives "down".
		if (x > 1)
			tiltState = "up";
		else if (x < -0.5) {
			tiltState = "down";
		} else {

			tiltState = "stop";
		}
	}

	@Override
	protected void onStop() {
		SensorManager mgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		mgr.unregisterListener(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The interrupt wakes the sleep in ScrollRunnable, whose catch block returns and ends the
		// thread; without it the thread would keep sending messages after the activity is gone.
		screenThread.interrupt();
		super.onDestroy();
	}
}
