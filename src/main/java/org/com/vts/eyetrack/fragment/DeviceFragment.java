/*
 * Shows one device's details and offers four actions: a map view, a plot view, the immobilizer
 * controls and closing the screen. The device travels in the fragment arguments and is read back
 * in onCreateView, which fills the views and wires each button to a handler. The map, plot and
 * immobilizer handlers swap a new fragment into the deviceBasic container through the stored
 * fragment manager, and only the map transition goes on the back stack. The back button removes
 * this fragment through the manager that currently holds it.
 */
package org.com.vts.eyetrack.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.model.DeviceResource;

public class DeviceFragment extends Fragment {
	
	private static final String TAG = DeviceFragment.class.getSimpleName();
	/**
	 * Set from the arguments in onCreateView; the click listeners read this field when tapped, so
	 * they see its value at that moment.
	 */
	private Device device;
	
	View rootView;
	/**
	 * Manager used for the map, plot and immobilizer transitions; it is supplied by newInstance
	 * or, on a recreated instance, taken from getFragmentManager.
	 */
	FragmentManager fragmentManager;
	
	/**
	 * The manager is kept in a field, so the fragment has to be built here. The device goes in the
	 * arguments, so an instance that the system recreates gets it back.
	 */
	public static DeviceFragment newInstance(Device device, FragmentManager fragmentManager) {
		DeviceFragment fragment = new DeviceFragment();
		fragment.fragmentManager = fragmentManager;
		Bundle arguments = new Bundle();
		arguments.putSerializable("device", device);
		fragment.setArguments(arguments);
		return fragment;
	}
	
	@Nullable
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.device_layout, container, false);
		// A recreated instance takes its device from the arguments and the manager that holds it.
		device = (Device) getArguments().getSerializable("device");
		if (fragmentManager == null) {
			fragmentManager = getFragmentManager();
		}
		// Must run after device is read from the arguments, because it dereferences device for
		// every view.
		displayDeviceDetails(rootView, device);
		
		Button viewMap = (Button) rootView.findViewById(R.id.viewMapId);
		viewMap.setOnClickListener(new View.OnClickListener() {
	       		
       		public void onClick(View view) {
       			viewMapClicked(view, device);
       		}
       	});
        
        Button viewPlot = (Button) rootView.findViewById(R.id.viewPlotId);
        viewPlot.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                viewPlotClicked(view, device);
            }
        });
        
        Button viewImmobilizer = (Button) rootView.findViewById(R.id.immobilizerId);
        viewImmobilizer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                viewImmobilizerClicked(view, device);
            }
        });
        
        Button backDevice = (Button) rootView.findViewById(R.id.backDeviceId);
        backDevice.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                backDeviceClicked(view, device);
            }
        });
		
		return rootView;
	}
	
	/**
	 * Fills the detail views of rootView with the values of device.
	 * 
	 * @param rootView
	 * @param device
	 */
	public void displayDeviceDetails(View rootView, Device device) {
		
		TextView deviceId = (TextView) rootView.findViewById(R.id.deviceId);
		TextView vehicleId = (TextView) rootView.findViewById(R.id.vehicleId);
		ImageView deviceTypeId = (ImageView) rootView.findViewById(R.id.deviceTypeId);
		TextView speed = (TextView) rootView.findViewById(R.id.speedId);
		ImageView powerId = (ImageView) rootView.findViewById(R.id.powerId);
		ImageView ignitionId = (ImageView) rootView.findViewById(R.id.ignitionId);
		ImageView acId = (ImageView) rootView.findViewById(R.id.acId);
		
		TextView dateId = (TextView) rootView.findViewById(R.id.dateId);
		TextView lastMoveId = (TextView) rootView.findViewById(R.id.lastMoveId);
		
		TextView latLangId = (TextView) rootView.findViewById(R.id.latLangId);
		TextView locationId = (TextView) rootView.findViewById(R.id.locationId);
		
		deviceId.setText(device.getDeviceId());
		vehicleId.setText(device.getVehicleId());
		// The icons come from DeviceResource, which turns each status value into a drawable
		// resource id.
		deviceTypeId.setImageResource(DeviceResource.getDeviceTypeIcon(device.getDeviceType()));
		// The number and the unit are joined with one space; for example, speed 42 with unit KPH
		// shows as "42 KPH".
		speed.setText(device.getSpeedKPH() + " " +device.getSpeedUnit());
		powerId.setImageResource(DeviceResource.getPowerIcon(device.getPowerStatus()));
		ignitionId.setImageResource(DeviceResource.getIgnitionIcon(device.getIgnitionStatus()));
		acId.setImageResource(DeviceResource.getAcIcon(device.getAcStatus()));
		
		dateId.setText(device.getDateTime());
		lastMoveId.setText(device.getLastMoveDateTime());
		
		// Latitude and longitude are joined with a comma and a space.
		latLangId.setText(device.getLatitude() + ", " + device.getLongitude());
		locationId.setText(device.getAddress());
		
	}
	
    public void viewMapClicked(View view, Device device) {
       	Fragment fragment = RealTimeTrackingFragment.newInstance(device);
    	// The unnamed back-stack entry lets the back key return from the map to this device
    	// screen.
    	fragmentManager.beginTransaction().replace(R.id.deviceBasic, fragment).addToBackStack("").commit();
    }
    
    public void viewPlotClicked(View view, Device device) {
       	Fragment fragment = PlotFragment.newInstance(device);
    	// There is no back-stack entry here, so the back key does not bring this screen back after
    	// the plot replaces it.
    	fragmentManager.beginTransaction().replace(R.id.deviceBasic, fragment).commit();
    }
    
    public void viewImmobilizerClicked(View view, Device device) {
       	// Passes this fragment's stored manager on to the immobilizer fragment; like the plot,
       	// this transition is not added to the back stack.
       	Fragment fragment = ImmobilizerFragment.newInstance(device, fragmentManager);
    	fragmentManager.beginTransaction().replace(R.id.deviceBasic, fragment).commit();
    }
    
    public void backDeviceClicked(View view, Device device) {
    	// Removes only this fragment, without a back-stack entry, using the manager that holds it
    	// rather than the stored one.
    	getFragmentManager().beginTransaction().remove(this).commit();
    }
	
	@Override
    public void onResume() {
        super.onResume();
    }
	 
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
