/*
 * Shows a tracking map in one of three modes, chosen from the arguments. A device given to
 * newInstance(Device) sets isPlotCall, a status given to newInstance(String) sets isHomeCall, and
 * no arguments leaves both false. onCreateView picks a layout from the mode and starts
 * RTTFragmentAsync at once with the view, the map fields, the device, the status and both flags.
 * The fragment forwards its lifecycle callbacks to mapView.
 */
package org.com.vts.eyetrack.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.model.RTTFragmentAsync;

public class RealTimeTrackingFragment extends Fragment {

	private static final String TAG = RealTimeTrackingFragment.class.getSimpleName();
	private GoogleMap mMap;
	public MapView mapView;
	View rootView;
	private String deviceStatus = "";
	private Device deviceObject;

	/**
	 * Each factory stores only one key, so for an instance made by either factory at most one flag
	 * is true.
	 */
	boolean isPlotCall = false, isHomeCall = false;

	// newInstance factory for creating fragment with arguments
	public static RealTimeTrackingFragment newInstance(Device deviceObject) {
		RealTimeTrackingFragment realTimeTrackingFragmentObject = new RealTimeTrackingFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("deviceObject", deviceObject);
		realTimeTrackingFragmentObject.setArguments(arguments);
		return realTimeTrackingFragmentObject;
	}

	// newInstance factory for creating fragment with arguments
	public static RealTimeTrackingFragment newInstance(String deviceStatus) {
		RealTimeTrackingFragment realTimeTrackingFragmentObject = new RealTimeTrackingFragment();
		Bundle arguments = new Bundle();
		arguments.putString("deviceStatus", deviceStatus);
		realTimeTrackingFragmentObject.setArguments(arguments);
		return realTimeTrackingFragmentObject;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A factory's arguments give the mode and the device or status back to a recreated instance.
		Bundle arguments = getArguments();
		if (arguments != null) {
			// The mode depends on whether the key is present, not on its value, so newInstance
			// with a null device still sets isPlotCall.
			isPlotCall = arguments.containsKey("deviceObject");
			isHomeCall = arguments.containsKey("deviceStatus");
			deviceObject = (Device) arguments.getSerializable("deviceObject");
			// Falls back to an empty string when the key is absent, as in plot mode, so this path
			// never passes a null status on.
			deviceStatus = arguments.getString("deviceStatus", "");
		}

		// Inflate the layout for this fragment / set fragment layout /
		if (isPlotCall) {
			rootView = inflater.inflate(R.layout.real_time_tracking_device_layout, container, false);
		} else if (isHomeCall) {
			rootView = inflater.inflate(R.layout.real_time_tracking_device_layout, container, false);
		} else {
			rootView = inflater.inflate(R.layout.real_time_tracking_layout, container, false);
		}

		// ------------------------ Execute Asynctask
		// --------------------------------//
		RTTFragmentAsync rttFragmentAsync = new RTTFragmentAsync(this, rootView, savedInstanceState, mMap, mapView, deviceObject, deviceStatus, isPlotCall, isHomeCall);
		rttFragmentAsync.execute("");

		return rootView;
	}

	////////////////////////////////// ---------------------- Map Life Cycle ----------------------//
	@Override
	public void onPause() {
		// Pause and resume reach mapView before the superclass call, while destroy and low memory
		// reach it after.
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

}
