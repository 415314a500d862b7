// Stand-in for the AdMob SDK's banner: a grey bar that reads "Ad" once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void loadAd(AdRequest request) {
		setText("Ad");
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		setText(null);
	}
}
