// Stand-in for Google Play services (stubs/maps): it cannot run here, so this keeps what the app
// hands it and draws nothing.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
	/** The stand-in is always there. */
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
