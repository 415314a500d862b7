// The host's part of a start, with Robolectric as the device: run by the README's start command
// (mvn -q test -Dtest=Start -Dpick=3 -Dtilt=2,2,-1). It writes target/start.png and target/picture.png.
package hipi.body.xray.prank.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher activity is found through the package manager, not named here, so the start
		// screen is whichever activity the manifest marks as launcher; setup() takes it through
		// create, start and resume so it is laid out before it is drawn.
		Activity first = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		shoot(first, "start");
		// Without -Dpick only target/start.png is written.
		String pick = System.getProperty("pick");
		if (pick == null || pick.isEmpty()) {
			return;
		}
		// The view id is looked up by name at run time, so -Dpick=3 clicks imageView3; a number
		// with no matching view finds nothing and the click fails.
		first.findViewById(app.getResources().getIdentifier("imageView" + pick, "id", app.getPackageName())).performClick();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the next screen is set up so that it has a sensor to
		// listen to; XrayTest shows no listener is registered without one.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		MainLogic picture = (MainLogic) launch(shadowOf(first).getNextStartedActivity()).setup().get();
		// -Dtilt=2,2,-1 sends three x readings, 2, 2 and -1; an unset property splits to one empty
		// string, which is skipped.
		for (String x : System.getProperty("tilt", "").split(",")) {
			if (!x.isEmpty()) {
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
						new float[] {Float.parseFloat(x), 0, 0}).setTimestamp(0).build());
				// The sleep lets the screen's own thread post scroll ticks, and idling the main
				// looper then runs them, so each reading scrolls for about 200 ms.
				Thread.sleep(200);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		System.out.println("selectedOption=" + FirstActivity.selectedOption + " tiltState=" + picture.tiltState
				+ " scrollPosition=" + picture.scrollPosition);
		shoot(picture, "picture");
	}

	/**
	 * The intent is passed on so the built activity sees it from getIntent(); a class that is not
	 * an Activity fails in asSubclass.
	 */
	private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/**
	 * The decor view is drawn at its laid-out size, so the activity must already be set up; a zero
	 * width or height makes createBitmap throw. PNG is lossless, so the quality of 100 has no
	 * effect, and the target directory must already exist.
	 */
	private static void shoot(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
