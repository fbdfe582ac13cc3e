/*
 * Loads a map for one device on one date and lets the user step the date with two buttons.
 * newInstance puts the device in the arguments, and onCreateView reads it back, labels the date
 * button with today's date and starts PlotFragmentAsync. Each date step changes dateCounter,
 * relabels the button through updatedDate, clears mMap and starts a PlotFragmentEventAsync that is
 * handed that first task. The fragment forwards its lifecycle callbacks to mapView.
 */
package org.com.vts.eyetrack.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.model.PlotFragmentAsync;
import org.com.vts.eyetrack.model.PlotFragmentEventAsync;
import org.com.vts.eyetrack.utility.Utility;

public class PlotFragment extends Fragment {

	private static final String TAG = PlotFragment.class.getSimpleName();
	public GoogleMap mMap;
	public MapView mapView;
	/**
	 * Day offset passed to Utility.getDate; it starts at 0, the left button never takes it below 0
	 * and the right button raises it with no upper bound.
	 */
	private int dateCounter = 0;
	PlotFragmentAsync plotFragmentAsync;
	View rootView;
	private HashMap<Marker, Device> deviceMarkersHashMap;
	private List<Device> deviceList = new ArrayList<Device>();
	private Device deviceObject;

	// newInstance factory for creating fragment with arguments
	public static PlotFragment newInstance(Device deviceObject) {
		PlotFragment plotFragmentObject = new PlotFragment();
		// The device goes in the arguments, so an instance that the system recreates gets it back.
		Bundle arguments = new Bundle();
		arguments.putSerializable("deviceObject", deviceObject);
		plotFragmentObject.setArguments(arguments);
		return plotFragmentObject;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment / set fragment layout /
		rootView = inflater.inflate(R.layout.plot_layout, container, false);
		// Read before any task is built, because the first task and every later event task all
		// take this device.
		deviceObject = (Device) getArguments().getSerializable("deviceObject");

		// -------------------- Set Day On Click Event --------------------//
		Button leftPlot = (Button) rootView.findViewById(R.id.leftPlotId);
		leftPlot.setOnClickListener(new View.OnClickListener() {
			// call leftPlotClicked on button click.
			public void onClick(View v) {
				leftPlotClicked(v);
			}
		});

		Button rightPlot = (Button) rootView.findViewById(R.id.rightPlotId);
		rightPlot.setOnClickListener(new View.OnClickListener() {
			// call rightPlotClicked on button click.
			public void onClick(View v) {
				rightPlotClicked(v);
			}
		});

		Button plotYear = (Button) rootView.findViewById(R.id.plotYearId);
		String reportDate = Utility.getTodayDate();
		plotYear.setText(reportDate);
		plotYear.setOnClickListener(new View.OnClickListener() {
			// clicking the date button does nothing.
			public void onClick(View v) {
			}
		});

		// ------------------------ Execute Asynctask
		// --------------------------------//
		plotFragmentAsync = new PlotFragmentAsync(this, rootView, savedInstanceState, mMap, mapView, deviceObject, reportDate);
		// Started on each view creation, and the event tasks receive this same instance, so it
		// must exist before any button click.
		plotFragmentAsync.execute("");
		return rootView;
	}

	//// ------------------------another_Button_Click_Event---------------------/////
	public void leftPlotClicked(View v) {
		// Keeps the offset at 0 or above: at 1 a click moves it to 0 and reloads, and a second
		// click at 0 leaves the label and map untouched.
		if (dateCounter > 0) {
			dateCounter--;
			String updatedDate = updatedDate(dateCounter);
			// Everything on the map is removed before the next date's task starts, so two dates
			// are never shown together.
			mMap.clear();
			PlotFragmentEventAsync plotFragmentEventAsync = new PlotFragmentEventAsync(plotFragmentAsync, rootView, mapView, deviceObject, updatedDate);
			plotFragmentEventAsync.execute("");
		}

	}

	//////// ------------------------another_Button_Click_Event---------------------/////
	public void rightPlotClicked(View v) {
		// Three clicks from the start give offset 3, which goes to Utility.getDate and onto the
		// label.
		dateCounter++;
		String updatedDate = updatedDate(dateCounter);
		mMap.clear();
		PlotFragmentEventAsync plotFragmentEventAsync = new PlotFragmentEventAsync(plotFragmentAsync, rootView, mapView, deviceObject, updatedDate);
		plotFragmentEventAsync.execute("");
	}

	// ------------------------ updated Date ----------------------------//
	private String updatedDate(int dateCounter) {
		Button plotYear = (Button) rootView.findViewById(R.id.plotYearId);
		String updatedDate = Utility.getDate(dateCounter);
		plotYear.setText(updatedDate);
		return updatedDate;
	}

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
