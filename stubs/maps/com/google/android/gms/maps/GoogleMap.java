// Stand-in for Google Play services (stubs/maps): it cannot run here, so this keeps what the app
// hands it and draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps the markers, polylines, listener, info-window adapter and camera it is given. */
public class GoogleMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	private final UiSettings uiSettings = new UiSettings();
	private OnMarkerClickListener onMarkerClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private CameraUpdate cameraUpdate;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	/**
	 * Returns nothing in this stub, unlike the Maps SDK, whose addPolyline returns the Polyline it
	 * draws.
	 */
	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	/** Removes the markers and polylines. */
	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * Only stores the update for getCameraUpdate, unlike the Maps SDK, which moves the camera.
	 */
	public void animateCamera(CameraUpdate update) {
		cameraUpdate = update;
	}

	public CameraUpdate getCameraUpdate() {
		return cameraUpdate;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public List<PolylineOptions> getPolylines() {
		return polylines;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public OnMarkerClickListener getOnMarkerClickListener() {
		return onMarkerClickListener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public InfoWindowAdapter getInfoWindowAdapter() {
		return infoWindowAdapter;
	}
}
