/*
 * Fetches every device for the logged-in account in the background and shows on the home screen
 * how many are running, idle, stopped or in any other state. onPreExecute copies the credentials
 * from UserAccount.getUserAccount() on the UI thread. doInBackground passes them to
 * APIHandler.getDeviceAll. onPostExecute tallies the returned devices and writes four counts into
 * text views found under rootView. The account must already hold a login, and rootView must
 * contain all four count views.
 */
package org.com.vts.eyetrack.model;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.databean.DeviceList;
import org.com.vts.eyetrack.databean.UserAccount;
import org.json.JSONObject;

public class HomeFragmentAsync extends AsyncTask<String, Void, Void> {
	
	private static final String TAG = ImmobilizerFragmentAsync.class.getSimpleName();
	
	public View rootView;
	
	//Input
	private String accountID = "";
	private String userID = "";
	private String password = "";
	private String token = "";
	private boolean isLoginTypeAdmin = false;
	
	private UserAccount userAccount;
	
	private DeviceList deviceList;
	
	JSONObject deviceObject;
	
	public HomeFragmentAsync(View rootView)
	{
		this.rootView = rootView;
	}
	
	protected void onPreExecute()
	{
		userAccount = UserAccount.getUserAccount();
		accountID = userAccount.getAccountID();
		userID = userAccount.getUserID();
		password = userAccount.getPassword();
		isLoginTypeAdmin = userAccount.isLoginTypeAdmin();		
	}

	@Override
	protected Void doInBackground(String... urls) {
		deviceList = APIHandler.getDeviceAll(accountID, userID, password, isLoginTypeAdmin);
		return null;
	}
	
	protected void onPostExecute(Void v)
	{
		String device_status = "";
		
		int runCounter = 0;
		int idleCounter = 0;
		int stoppedCounter = 0;
		int discCounter = 0;
		
		ArrayList<Device> deviceArray = deviceList.getDevicesArray();
		int deviceArraySize = deviceArray.size();
		
		for(int i=0; i < deviceArraySize; i++)
		{
			Device device = deviceArray.get(i); 
			device_status = device.getDeviceStatus();
			
			// Statuses are compared ignoring case, so "RUN" and "Run" both count as running. Any
			// other value, including an empty string, falls to the disconnected count, and each
			// status must be non-null because equalsIgnoreCase is called on it. Example: statuses
			// run, IDLE, stop and offline give counts of 1, 1, 1 and 1.
			if(device_status.equalsIgnoreCase("run")){
				runCounter++;
			}else if(device_status.equalsIgnoreCase("idle")){
				idleCounter++;
			}else if(device_status.equalsIgnoreCase("stop")){
				stoppedCounter++;
			}else{
				discCounter++;
			}
		}
		
		TextView vehicle_run_count = (TextView) rootView.findViewById(R.id.vehicle_run_count);
		TextView vehicle_idle_count = (TextView) rootView.findViewById(R.id.vehicle_idle_count);
		TextView vehicle_stop_count = (TextView) rootView.findViewById(R.id.vehicle_stop_count);
		// The catch-all count is shown in the view whose id is vehicle_blank_count.
		TextView vehicle_disc_count = (TextView) rootView.findViewById(R.id.vehicle_blank_count);		
		
		vehicle_run_count.setText(runCounter+"");
		vehicle_idle_count.setText(idleCounter+"");
		vehicle_stop_count.setText(stoppedCounter+"");
		vehicle_disc_count.setText(discCounter+"");
		
		rootView.invalidate();
	}
	

}
