/*
 * Builds the home screen by starting a HomeFragmentAsync with the root view as soon as the layout
 * is inflated, then wiring six images. Four status images open the real-time map filtered by the
 * strings run, stop, idle and disconnect, placed over the home container with a back-stack entry.
 * The other two restart TabMenuActivity on the tracking or devices tab and finish the current
 * activity.
 */
package org.com.vts.eyetrack.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.TabMenuActivity;
import org.com.vts.eyetrack.model.HomeFragmentAsync;
import org.com.vts.eyetrack.utility.AppConfig;

public class HomeFragment extends Fragment {
	
	private static final String TAG = HomeFragment.class.getSimpleName();
	
	View rootView;
	
	@Nullable
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home_layout, container, false);
        HomeFragmentAsync homeFragmentAsync = new HomeFragmentAsync(rootView);
        // The task starts before any listener is set and receives only the root view.
        homeFragmentAsync.execute("");
        
        // Vehicle status icons open the map filtered by that status
        ImageView vehicleRun = (ImageView) rootView.findViewById(R.id.vehicle_run);
        vehicleRun.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				viewMapClicked(view, "run");
			}
		});
        
        ImageView vehicleStop = (ImageView) rootView.findViewById(R.id.vehicle_stop);
        vehicleStop.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				viewMapClicked(view, "stop");
			}
		});
        
        ImageView vehicleIdle = (ImageView) rootView.findViewById(R.id.vehicle_idle);
        vehicleIdle.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				viewMapClicked(view, "idle");
			}
		});
        
        ImageView vehicleBlank = (ImageView) rootView.findViewById(R.id.vehicle_blank);
        vehicleBlank.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// The blank icon maps to the status string "disconnect".
				viewMapClicked(view, "disconnect");
			}
		});
        
        ImageView real_time_tracking = (ImageView) rootView.findViewById(R.id.real_time_tracking);
        real_time_tracking.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				viewTab(view, AppConfig.TAB_TRACKING);
			}
		});
        
        ImageView device_list = (ImageView) rootView.findViewById(R.id.device_list);
        device_list.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				viewTab(view, AppConfig.TAB_DEVICES);
			}
		});
        
        return rootView;
    }
	
    public void viewMapClicked(View view, String deviceStatus) {
       	Fragment fragment = RealTimeTrackingFragment.newInstance(deviceStatus);
    	// Replaces the content of R.id.homeId and records an unnamed back-stack entry, so the back
    	// key returns to the home screen.
    	getFragmentManager().beginTransaction().replace(R.id.homeId, fragment).addToBackStack("").commit();
    }
	
    /**
     * Restarts the tab menu activity on the given tab and closes the current activity.
     * 
     * @param view
     * @param tabCount tab to open
     */
    public void viewTab(View view, int tabCount)  {
    	Intent intent = new Intent();
    	intent.setClass(getActivity(), TabMenuActivity.class);
    	// The tab number travels in the "tabCount" extra; for example, the tracking image passes
    	// AppConfig.TAB_TRACKING.
    	intent.putExtra("tabCount", tabCount);
    	startActivity(intent);
    	// getActivity is called here and when the intent is built, so the fragment must still be
    	// attached when the image is tapped.
    	getActivity().finish();
    }
}
