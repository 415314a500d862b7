// Stand-in for the Appnext SDK: no ad network here, so a() shows nothing.
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
	public Appnext(Context context) {
	}

	public void setAppID(String appID) {
	}

	public void a() {
	}
}
