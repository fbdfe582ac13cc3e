/*
 * Reloads the events of one device for one report date and draws them on the map already prepared
 * by a PlotFragmentAsync. Credentials are copied on the UI thread and the fetch runs in the
 * background. onPostExecute hands the list to that task's plotDeviceMarkers, so that task must
 * have set up the map first.
 */
package org.com.vts.eyetrack.model;

import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.List;

import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.databean.DeviceEventList;
import org.com.vts.eyetrack.databean.UserAccount;

public class PlotFragmentEventAsync extends AsyncTask<String, Void, Void> {
	
	private static final String TAG = PlotFragmentEventAsync.class.getSimpleName();
	
	public View rootView;
	
	//Input
	private String accountID = "";
	private String userID = "";
	private String password = "";
	private String token = "";
	private boolean isLoginTypeAdmin = false;
	
	private UserAccount userAccount;
	private PlotFragmentAsync plotFragmentAsync;
	
	List<Device> deviceArray; 
	
	private Device deviceObject;
	private String reportDate;
	public MapView mapView;
	
	public PlotFragmentEventAsync(PlotFragmentAsync plotFragmentAsync, View rootView, MapView mapView, Device deviceObject, String reportDate)
	{
		this.plotFragmentAsync = plotFragmentAsync;
		
		this.rootView = rootView;
		this.mapView = mapView;
		
		this.deviceObject = deviceObject;
		this.reportDate = reportDate;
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
		DeviceEventList deviceEventListResponse = APIHandler.getDeviceEventData(accountID, userID, password, isLoginTypeAdmin, deviceObject.getDeviceId(), reportDate);
		deviceArray = deviceEventListResponse.getDevicesArray();

		return null;
	}
	
	protected void onPostExecute(Void v)
	{
		// A new marker map per run means the info window adapter installed during plotting knows
		// only the markers drawn here. The map is not cleared, so these markers are added over any
		// already shown.
		HashMap<Marker, Device> deviceMarkersHashMap = new HashMap<Marker, Device>();
		
		plotFragmentAsync.plotDeviceMarkers(deviceArray, deviceMarkersHashMap);
	}
	

}
