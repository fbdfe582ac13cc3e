/*
 * Shows the route of one device for one report date on a Google map inside the plot fragment.
 * onPreExecute runs on the UI thread: it copies the credentials, initializes the Maps library and
 * builds the map through setUpMap, which also hands the MapView and GoogleMap back to the
 * fragment. doInBackground fetches the device's event list only if setUpMap obtained a map.
 * onPostExecute then draws one marker per event, joins them with a red line and moves the camera.
 * plotDeviceMarkers is public so PlotFragmentEventAsync can redraw on the same map.
 */
package org.com.vts.eyetrack.model;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.databean.DeviceEventList;
import org.com.vts.eyetrack.databean.UserAccount;
import org.com.vts.eyetrack.fragment.PlotFragment;

public class PlotFragmentAsync extends AsyncTask<String, Void, Void> {
	
	private static final String TAG = PlotFragmentAsync.class.getSimpleName();
	
	public View rootView;
	
	//Input
	private String accountID = "";
	private String userID = "";
	private String password = "";
	private String token = "";
	private boolean isLoginTypeAdmin = false;
	
	private UserAccount userAccount;
	private PlotFragment plotFragment;
	
	//MAP
    private MapView mapView;
    private GoogleMap mMap;
	
	List<Device> deviceArray; 
	/**
	 * Filled by plotDeviceMarkers so the info window adapter can find the event behind a clicked
	 * marker.
	 */
	HashMap<Marker, Device> deviceMarkersHashMap;
	
	private Device deviceObject;
	private String reportDate;
	/**
	 * Set only by setUpMap when a GoogleMap was obtained. doInBackground skips the fetch while
	 * this is false, so setUpMap must run first.
	 */
	boolean isDeviceCallBackRequired = false;
	Bundle savedInstanceState;
	
	public PlotFragmentAsync(PlotFragment plotFragment, View rootView, Bundle savedInstanceState, GoogleMap mMap, MapView mapView, Device deviceObject, String reportDate)
	{
		this.plotFragment = plotFragment;
		this.rootView = rootView;
		this.savedInstanceState = savedInstanceState;
		this.mMap = mMap;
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
		
	    try {
	      // A failure here is only logged. setUpMap still runs and reports any Play services
	      // problem through its own toasts.
	      MapsInitializer.initialize(plotFragment.getActivity());
	    } catch (Exception e) {
	      Log.e("Address Map", "Could not initialize google play", e);
	    }
		setUpMap(rootView,savedInstanceState);
		
	}

	@Override
	protected Void doInBackground(String... urls) {
		
		getDeviceResponse();
		
		return null;
	}
	
	protected void onPostExecute(Void v)
	{
		plotDeviceMarkers(deviceArray, deviceMarkersHashMap);
		mapView.invalidate();
		rootView.invalidate();
	}
	
	private void setUpMap(View rootView, Bundle savedInstanceState)
	  {		  
		  	// Only the SUCCESS case builds the map. Every other result shows a toast and leaves
		  	// mMap and the callback flag as they were.
		  	switch (GooglePlayServicesUtil.isGooglePlayServicesAvailable(plotFragment.getActivity())) {
		        case ConnectionResult.SUCCESS:
		        	Toast.makeText(plotFragment.getActivity(), "SUCCESS", Toast.LENGTH_SHORT).show();
		        	
		    		mapView = (MapView) rootView.findViewById(R.id.map);
		    		
		    		// The MapView lifecycle starts here with the fragment's saved state, before
		    		// the map is requested from it.
		    		mapView.onCreate(savedInstanceState);
		            plotFragment.mapView = mapView;
		            if (mapView!=null) {
		            	
		            	// When a map was passed in, it is fetched again and cleared, so markers
		            	// and lines from earlier runs are gone before this run plots.
		            	if(mMap!=null)
		            	{
		            	  mMap=mapView.getMap();
		            	  mMap.clear();
		            	}
		            	 mMap=mapView.getMap();
		        	    
		                if(mMap!=null){
		            	mMap.getUiSettings().setZoomControlsEnabled(true);
		            	mMap.getUiSettings().setCompassEnabled(true);
		            	
		        	    // Returning true keeps the map from panning to the clicked marker
		        	    mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
		      	          @Override
		      	          public boolean onMarkerClick(Marker marker) {
		      	            marker.showInfoWindow();
		      	            return true;
		      	          }
		      	        });
		  	            
		        	    isDeviceCallBackRequired = true;
		        	    plotFragment.mMap = mMap;
		  	            
		                }else{
		  	            	Toast.makeText(plotFragment.getActivity().getBaseContext(),"Unable to create Maps",Toast.LENGTH_SHORT).show();
		                }
		              }
		              break;
		        case ConnectionResult.SERVICE_MISSING:
		        	Toast.makeText(plotFragment.getActivity(), "SERVICE MISSING", Toast.LENGTH_SHORT).show();
		            break;
		        case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
		        	Toast.makeText(plotFragment.getActivity(),"UPDATE REQUIRED", Toast.LENGTH_SHORT).show();
		            break;
		        default:
		        	Toast.makeText(plotFragment.getActivity(), GooglePlayServicesUtil.isGooglePlayServicesAvailable(plotFragment.getActivity()), Toast.LENGTH_SHORT).show();
		    }
	  }	  
	  
	  /**
	   * Runs on the background thread. It creates a fresh marker-to-device map for this run and
	   * replaces deviceArray with the events returned for deviceObject and reportDate.
	   */
	  public void getDeviceResponse()
	  {
		if(isDeviceCallBackRequired)
		{
		  DeviceEventList deviceEventListResponse = null;
	      
	      deviceMarkersHashMap = new HashMap<Marker, Device>();
	      deviceArray = new ArrayList<Device>(); 
	      
	      deviceEventListResponse = APIHandler.getDeviceEventData(accountID, userID, password, isLoginTypeAdmin, deviceObject.getDeviceId(), reportDate);
	      deviceArray = deviceEventListResponse.getDevicesArray();
		}
	  }
	  
	  
	  /**
	   * Plots the events in list order: the first gets a green default marker, the last a red one
	   * and the rest a small green circle. Every position, including ones at 0,0, joins a red
	   * polyline 3 pixels wide. Each marker is recorded in deviceMarkersHashMap, and the adapter
	   * built on that map handles info windows. Nothing is drawn for an empty list. Example: three
	   * events give a green pin, a circle and a red pin. A single event gives a green pin, because
	   * the first-marker test comes first.
	   */
	  public void plotDeviceMarkers(List<Device> deviceArray, HashMap<Marker, Device> deviceMarkersHashMap)
	  {
		  Marker currentMarker;
		  
		  ArrayList<LatLng> points;
		  PolylineOptions polylineOptions;

		  
		  // Bounds start at the opposite extremes so that the first point with a fix replaces all
		  // four.
		  Double minLatitude = Double.MAX_VALUE;
		  Double maxLatitude = -Double.MAX_VALUE;
		  Double minLongitude = Double.MAX_VALUE;
		  Double maxLongitude = -Double.MAX_VALUE;
		  
		  Double latitude = Double.MIN_VALUE;
		  Double longitude = Double.MIN_VALUE;
	      
	      if(deviceArray.size()>0)
	      {
	    	  points = new ArrayList<LatLng>();
			  polylineOptions = new PolylineOptions();

	    	  int counter = 0;
	    	  int maxSize = deviceArray.size();
		      for (Device device: deviceArray) 
		      {	    	  
		    	  latitude = device.getLatitude();
		    	  longitude = device.getLongitude();
		    	  
		    	  // Points without a position fix are left out of the bounds
		    	  if(latitude!=0D && longitude!=0D)
		    	  {
		    	  maxLatitude = Math.max(latitude,maxLatitude);
		    	  minLatitude = Math.min(latitude, minLatitude);
		    	  maxLongitude = Math.max(longitude, maxLongitude);
		    	  minLongitude = Math.min(longitude, minLongitude);
		    	  }
		    	  LatLng currLatLng = new LatLng(latitude, longitude);
		    	  MarkerOptions markerOption = new MarkerOptions().position(currLatLng);
		    	  points.add(currLatLng);
		    	  counter++;
		    	  if(counter==1)
		    	  {
		    		  markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
		    	  }
		    	  else if(counter==maxSize)
		    	  {
		    		  markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
		    	  }
		    	  else
		    	  {
		    		  markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.circle_green));
		    	  }
		    	  currentMarker = mMap.addMarker(markerOption);
		  		  deviceMarkersHashMap.put(currentMarker, device);
		  		  mMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(deviceMarkersHashMap)); 	 
		      }
		      polylineOptions.addAll(points);
		      polylineOptions.width(3);
		      polylineOptions.color(Color.RED);
		      // Drawing polyline in the Google Map
		      mMap.addPolyline(polylineOptions);		      
	    	  		      
		      // Several events center the camera on the middle of their bounding box. A single
		      // event zooms closer onto its own position, which is still held in latitude and
		      // longitude from the loop.
		      if(deviceArray.size()>1)
		      {
		    	  setZoom(minLatitude, maxLatitude, minLongitude, maxLongitude);
		      }
		      else
		      {
		    	  fixZoom(latitude,longitude);
		      }
	      }
	  }
	  
	  public void setZoom(Double minLatitude, Double maxLatitude, Double minLongitude, Double maxLongitude)
	  {
	      // The center is the midpoint of each range, at a fixed zoom of 14 whatever the spread.
	      // Example: latitudes 10.0 to 10.2 and longitudes 76.0 to 76.4 give a center of 10.1,
	      // 76.2.
	      CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng((maxLatitude+minLatitude)/2,(maxLongitude+minLongitude)/2),14.0f);	               
		  mMap.animateCamera(cu);
	  }
	  
	  private void fixZoom(Double latitude, Double longitude)
		{
			// Zoom in, animating the camera.
	        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude),16.0f);
			mMap.animateCamera(cu);
		}
	  
	  
	  /**
	   * Builds the info window for a marker from the event it was plotted for. Returning null from
	   * getInfoWindow keeps the default window frame. getInfoContents supplies only the inner
	   * view, inflated from marker_information_layout and filled with the device id, date, speed
	   * with its unit, and address.
	   */
	  public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter{

			private HashMap<Marker, Device> deviceMarkersHashMap;
			
			public MarkerInfoWindowAdapter(HashMap<Marker, Device> deviceMarkersHashMap)
			{
				this.deviceMarkersHashMap = deviceMarkersHashMap;
			}
			
			@Override
			public View getInfoWindow(Marker marker) {
				return null;
			}

			@Override
			public View getInfoContents(Marker marker) {
				View v = plotFragment.getActivity().getLayoutInflater().inflate(R.layout.marker_information_layout, null);
				// The marker must have been added by plotDeviceMarkers with this same map, since
				// the lookup result is used without a check.
				Device device = deviceMarkersHashMap.get(marker);
				
				TextView vehicleId = (TextView) v.findViewById(R.id.vehicleId);
				TextView dateId = (TextView) v.findViewById(R.id.dateId);
				TextView speedId = (TextView) v.findViewById(R.id.speedId);
				TextView locationId = (TextView) v.findViewById(R.id.locationId);
				
				vehicleId.setText(device.getDeviceId());
				dateId.setText("Date: "+device.getDateTime());
				speedId.setText("Speed: "+device.getSpeedKPH()+" "+device.getSpeedUnit());
				locationId.setText("Location: "+device.getAddress());
				
				return v;
			}
			
		}
	

}
