/*
 * Loads the vehicle devices to show and plots them as status-coloured markers on a Google map.
 * onPreExecute runs on the UI thread: it reads the logged-in account and sets up the map, and only
 * a successful setup sets isDeviceCallBackRequired. doInBackground then fills deviceArray from one
 * of three sources. onPostExecute draws one marker per device, fits the camera to them and redraws
 * the views. If map setup failed, deviceArray stays null and nothing is plotted.
 */
package org.com.vts.eyetrack.model;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.databean.DeviceList;
import org.com.vts.eyetrack.databean.UserAccount;
import org.com.vts.eyetrack.fragment.RealTimeTrackingFragment;

public class RTTFragmentAsync extends AsyncTask<String, Void, Void> {

	private static final String TAG = RTTFragmentAsync.class.getSimpleName();

	/**
	 * Host fragment: supplies the Activity for toasts, inflation and the Play services check, and
	 * gets the created MapView back.
	 */
	private RealTimeTrackingFragment realTimeTrackingFragment;
	public View rootView;
	Bundle savedInstanceState;
	private GoogleMap mMap;
	private MapView mapView;
	private Device deviceObject;
	/**
	 * Status filter applied to the cached device list on a home call.
	 */
	private String deviceStatus = "";
	/**
	 * When true, only deviceObject is plotted.
	 */
	boolean isPlotCall = false;
	/**
	 * When true, and isPlotCall is false, devices come from the cached DeviceList filtered by
	 * deviceStatus.
	 */
	boolean isHomeCall = false;
	private String accountID = "", userID = "", password = "", token = "";
	private boolean isLoginTypeAdmin = false;
	/**
	 * Set by setUpMap once a map is available; getDeviceResponse loads no devices without it.
	 */
	boolean isDeviceCallBackRequired = false;

	List<Device> deviceArray;
	/**
	 * Filled in onPostExecute so the info window adapter can find the device behind a tapped
	 * marker.
	 */
	HashMap<Marker, Device> deviceMarkersHashMap;
	private UserAccount userAccount;

	public RTTFragmentAsync(RealTimeTrackingFragment realTimeTrackingFragment,
			View rootView, Bundle savedInstanceState, GoogleMap mMap,
			MapView mapView, Device deviceObject, String deviceStatus,
			boolean isPlotCall, boolean isHomeCall) {

		this.realTimeTrackingFragment = realTimeTrackingFragment;
		this.rootView = rootView;
		this.savedInstanceState = savedInstanceState;
		this.mMap = mMap;
		this.mapView = mapView;
		this.deviceObject = deviceObject;
		this.deviceStatus = deviceStatus;
		this.isPlotCall = isPlotCall;
		this.isHomeCall = isHomeCall;
	}

	@Override
	protected void onPreExecute() {

		// The credentials are read before the map is set up and the task forks, so the background
		// fetch sees a complete set.
		userAccount = UserAccount.getUserAccount();
		accountID = userAccount.getAccountID();
		userID = userAccount.getUserID();
		password = userAccount.getPassword();
		isLoginTypeAdmin = userAccount.isLoginTypeAdmin();

		try {

			MapsInitializer
					.initialize(realTimeTrackingFragment.getActivity());
		} catch (Exception e) {
			Log.e("Address Map", "Could not initialize google play", e);
		}
		// Must run here on the UI thread and before doInBackground, because it decides
		// isDeviceCallBackRequired.
		setUpMap(rootView, savedInstanceState);
	}

	@Override
	protected Void doInBackground(String... urls) {

		getDeviceResponse();
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		// Runs back on the UI thread, where Marker objects can be created.
		plotDeviceMarkers(deviceArray, deviceMarkersHashMap);
		mapView.invalidate();
		rootView.invalidate();
	}

	private void setUpMap(View rootView, Bundle savedInstanceState) {

		switch (GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(realTimeTrackingFragment
						.getActivity())) {
		case ConnectionResult.SUCCESS:
			Toast.makeText(realTimeTrackingFragment.getActivity(), "SUCCESS",
					Toast.LENGTH_SHORT).show();
			// The MapView is looked up again in rootView, and the reference passed to the
			// constructor is replaced.
			mapView = (MapView) rootView.findViewById(R.id.map);
			// Forwards the saved state so the MapView can restore itself.
			mapView.onCreate(savedInstanceState);
			realTimeTrackingFragment.mapView = mapView;
			if (mapView != null) {
				// When a map was passed in, the view's map is cleared first so markers from an
				// earlier run are removed.
				if (mMap != null) {
					mMap = mapView.getMap();
					mMap.clear();
				}
				mMap = mapView.getMap();
				if (mMap != null) {
					mMap.getUiSettings().setZoomControlsEnabled(true);
					mMap.getUiSettings().setCompassEnabled(true);
					// Returning true consumes the tap, so the map's default handling is skipped
					// and only the info window opens.
					mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
						@Override
						public boolean onMarkerClick(Marker marker) {

							marker.showInfoWindow();
							return true;
						}
					});
					isDeviceCallBackRequired = true;
				} else {
					Toast.makeText(
							realTimeTrackingFragment.getActivity()
									.getBaseContext(), "Unable to create Maps",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case ConnectionResult.SERVICE_MISSING:
			Toast.makeText(realTimeTrackingFragment.getActivity(),
					"SERVICE MISSING", Toast.LENGTH_SHORT).show();
			break;
		case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
			Toast.makeText(realTimeTrackingFragment.getActivity(),
					"UPDATE REQUIRED", Toast.LENGTH_SHORT).show();
			break;
		default:
			// show the raw status code
			Toast.makeText(realTimeTrackingFragment.getActivity(),
					String.valueOf(GooglePlayServicesUtil
							.isGooglePlayServicesAvailable(realTimeTrackingFragment
									.getActivity())), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Supplies the body of a marker's info window from the device mapped to that marker.
	 */
	public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

		private HashMap<Marker, Device> deviceMarkersHashMap;

		public MarkerInfoWindowAdapter(
				HashMap<Marker, Device> deviceMarkersHashMap) {
			this.deviceMarkersHashMap = deviceMarkersHashMap;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			// Null keeps the default window frame, and the map then asks getInfoContents for the
			// body.
			return null;
		}

		@Override
		public View getInfoContents(Marker marker) {

			View view = realTimeTrackingFragment.getActivity()
					.getLayoutInflater()
					.inflate(R.layout.marker_information_layout, null);
			// Looks up the device behind the tapped marker in the map filled by plotDeviceMarkers.
			Device device = deviceMarkersHashMap.get(marker);
			TextView vehicleId = (TextView) view.findViewById(R.id.vehicleId);
			TextView dateId = (TextView) view.findViewById(R.id.dateId);
			TextView speedId = (TextView) view.findViewById(R.id.speedId);
			TextView locationId = (TextView) view.findViewById(R.id.locationId);
			vehicleId.setText(device.getDeviceId());
			dateId.setText("Date: " + device.getDateTime());
			speedId.setText("Speed: " + device.getSpeedKPH() + " "
					+ device.getSpeedUnit());
			locationId.setText("Location: " + device.getAddress());

			return view;
		}

	}

	public void getDeviceResponse() {

		if (isDeviceCallBackRequired) {

			// Fresh collections on each run, so devices from an earlier execution are not carried
			// over.
			deviceMarkersHashMap = new HashMap<Marker, Device>();
			deviceArray = new ArrayList<Device>();

			if (isPlotCall) {
				// A null deviceObject leaves the list empty, and nothing is plotted.
				if (deviceObject != null)
					deviceArray.add(deviceObject);
			} else if (isHomeCall) {
				deviceArray = DeviceList.getDeviceList().getDevicesArray(
						deviceStatus);
			} else {
				// Fallback when neither flag is set: all devices for the account, fetched with its
				// credentials and admin flag.
				DeviceList deviceListResponse = APIHandler.getDeviceAll(
						accountID, userID, password, isLoginTypeAdmin);
				deviceArray = deviceListResponse.getDevicesArray();
			}
		}
	}

	public void plotDeviceMarkers(List<Device> deviceArray,
			HashMap<Marker, Device> deviceMarkersHashMap) {

		// Bounds start at opposite extremes, so the first device with usable coordinates sets both
		// min and max.
		Double minLatitude = Double.MAX_VALUE;
		Double maxLatitude = -Double.MAX_VALUE;

		Double minLongitude = Double.MAX_VALUE;
		Double maxLongitude = -Double.MAX_VALUE;

		// Overwritten by each device, so after the loop these hold the last device's position,
		// which fixZoom uses.
		Double latitude = Double.MIN_VALUE;
		Double longitude = Double.MIN_VALUE;

		if (deviceArray != null && deviceArray.size() > 0) {
			for (Device device : deviceArray) {
				latitude = device.getLatitude();
				longitude = device.getLongitude();

				// A device with latitude or longitude exactly 0.0 still gets a marker but is kept
				// out of the bounds.
				if (latitude != 0.0 && longitude != 0.0) {
					maxLatitude = Math.max(latitude, maxLatitude);
					minLatitude = Math.min(latitude, minLatitude);
					maxLongitude = Math.max(longitude, maxLongitude);
					minLongitude = Math.min(longitude, minLongitude);
				}
				MarkerOptions markerOption = new MarkerOptions()
						.position(new LatLng(latitude, longitude));
				markerOption.icon(BitmapDescriptorFactory
						.fromResource(DeviceResource.getDeviceStatusIcon(device
								.getDeviceStatus())));
				Marker currentMarker = mMap.addMarker(markerOption);
				deviceMarkersHashMap.put(currentMarker, device);
				// Each marker is also recorded in the shared map so its info window can show that
				// device.
				mMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(
						deviceMarkersHashMap));
			}
			// With several devices the camera centres on the bounds; with exactly one it zooms
			// close on that device.
			if (deviceArray.size() > 1) {
				setZoom(minLatitude, maxLatitude, minLongitude, maxLongitude);
			} else {
				fixZoom(latitude, longitude);
			}
		}

	}

	/**
	 * Centres on the midpoint of the bounds at a fixed zoom of 5. For example, devices at (10, 20)
	 * and (12, 24) centre the camera on (11, 22). If no device had usable coordinates, the bounds
	 * are still ±MAX_VALUE and the midpoint is (0, 0).
	 */
	public void setZoom(Double minLatitude, Double maxLatitude,
			Double minLongitude, Double maxLongitude) {

		CameraUpdate cu = CameraUpdateFactory
				.newLatLngZoom(new LatLng((maxLatitude + minLatitude) / 2,
						(maxLongitude + minLongitude) / 2), 5);

		mMap.animateCamera(cu);

	}

	/**
	 * Zooms to street level (16) on a single position.
	 */
	private void fixZoom(Double latitude, Double longitude) {

		CameraUpdate cu = CameraUpdateFactory
				.newLatLngZoom(new LatLng(latitude, longitude), 16);

		mMap.animateCamera(cu);
	}

}
