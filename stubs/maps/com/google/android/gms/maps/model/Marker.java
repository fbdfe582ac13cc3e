// Stand-in for Google Play services (stubs/maps): it cannot run here, so this keeps what the app
// hands it and draws nothing.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
	private final GoogleMap map;
	private final MarkerOptions options;
	private View infoWindow;

	public Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	/** Asks the map's InfoWindowAdapter for the window (getInfoWindow, then getInfoContents). */
	public void showInfoWindow() {
		GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
		if (adapter != null) {
			infoWindow = adapter.getInfoWindow(this);
			if (infoWindow == null) {
				infoWindow = adapter.getInfoContents(this);
			}
		}
	}

	public View getInfoWindow() {
		return infoWindow;
	}

	public MarkerOptions getOptions() {
		return options;
	}
}
