// Stand-in for Google Play services (stubs/maps): it cannot run here, so this keeps what the app
// hands it and draws nothing.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
	public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
}
