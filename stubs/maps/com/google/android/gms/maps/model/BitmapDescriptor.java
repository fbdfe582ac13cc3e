// Stand-in for Google Play services (stubs/maps): it cannot run here, so this keeps what the app
// hands it and draws nothing.
package com.google.android.gms.maps.model;

/** A marker icon: a drawable resource, or the default pin in a hue (resource 0). */
public class BitmapDescriptor {
	private final int resourceId;
	private final float hue;

	BitmapDescriptor(int resourceId, float hue) {
		this.resourceId = resourceId;
		this.hue = hue;
	}

	public int getResourceId() {
		return resourceId;
	}

	public float getHue() {
		return hue;
	}
}
