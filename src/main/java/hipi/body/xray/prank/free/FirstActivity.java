/*
 * Shows six tappable images. Tapping one stores its number, 1 to 6, in the static selectedOption
 * and opens MainLogic, which reads that field to choose the picture it shows. onCreate loads a
 * banner ad and an interstitial ad, then wires the taps. The banner is paused, resumed and
 * destroyed along with the activity's lifecycle. A tap on the third image also shows the
 * interstitial if it has finished loading, and a tap on the sixth calls a() on the Appnext object
 * before opening MainLogic.
 */
package hipi.body.xray.prank.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.appnext.appnextsdk.Appnext;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FirstActivity extends Activity implements View.OnClickListener {
	/**
	 * Static so that MainLogic can read the choice directly instead of through Intent extras; it
	 * keeps the last tap for as long as the class stays loaded.
	 */
	static int selectedOption = 0;
	ImageView choiceImage1, choiceImage2, choiceImage3, choiceImage4,
			choiceImage5, choiceImage6;
	private InterstitialAd interstitialAd;
	private void initChoiceImages() {
		choiceImage1 = findViewById(R.id.imageView1);
		choiceImage2 = findViewById(R.id.imageView2);
		choiceImage3 = findViewById(R.id.imageView3);
		choiceImage4 = findViewById(R.id.imageView4);
		choiceImage5 = findViewById(R.id.imageView5);
		choiceImage6 = findViewById(R.id.imageView6);

		choiceImage1.setOnClickListener(this);
		choiceImage2.setOnClickListener(this);
		choiceImage3.setOnClickListener(this);
		choiceImage4.setOnClickListener(this);
		choiceImage5.setOnClickListener(this);
		choiceImage6.setOnClickListener(this);
	}
	Appnext appnextSdk;
	/**
	 * Shows the ad only once it has loaded. Loading is asynchronous, so the call made right after
	 * loadAd in onCreate usually finds nothing ready and does nothing.
	 */
	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		// Every case sets selectedOption before startActivity, so MainLogic's onCreate sees the
		// new value when it picks its image.
		switch (v.getId()) {
		case R.id.imageView1:
			selectedOption = 1;
			startActivity(new Intent(FirstActivity.this, MainLogic.class));
			break;

		case R.id.imageView2:
			selectedOption = 2;
			startActivity(new Intent(FirstActivity.this, MainLogic.class));
			break;
		case R.id.imageView3:
			selectedOption = 3;
			showInterstitial();
			startActivity(new Intent(FirstActivity.this, MainLogic.class));
			break;
		case R.id.imageView4:
			selectedOption = 4;
			startActivity(new Intent(FirstActivity.this, MainLogic.class));
			break;
		case R.id.imageView5:
			selectedOption = 5;
			startActivity(new Intent(FirstActivity.this, MainLogic.class));
			break;
		case R.id.imageView6:
			selectedOption = 6;
			appnextSdk.a();
			startActivity(new Intent(FirstActivity.this, MainLogic.class));

			break;
		}
	}

	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		// The Appnext object must exist before any tap, because the imageView6 case calls a() on
		// it.
		appnextSdk=new Appnext(this);
        appnextSdk.setAppID("YOUR_APPNEXT_APP_ID");
		appnextSdk.a();
		adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(FirstActivity.this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(adRequest);
		showInterstitial();
		// Runs after setContentView so that findViewById can find the six images; until it runs,
		// taps have no listener.
		initChoiceImages();
	}

	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pause any extra processing associated with the AdView.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Resume any extra processing associated with the AdView.
		if (adView != null) {
			adView.resume();
		}

	}

}
