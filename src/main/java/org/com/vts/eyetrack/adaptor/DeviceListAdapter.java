/*
 * Adapter that turns a caller-supplied list of Device objects into rows of a list view. getView
 * reuses or inflates a row and fills it through displayDeviceDetails, using DeviceResource to map
 * each status value to an icon. It then attaches a click listener that puts a DeviceFragment for
 * that device into the deviceBasic container using the shared FragmentManager. The list is held by
 * reference, so getCount and getItem always read its current contents.
 */
package org.com.vts.eyetrack.adaptor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.fragment.DeviceFragment;
import org.com.vts.eyetrack.model.DeviceResource;

/**
 * Creates the view for each device row view
 */
public class DeviceListAdapter extends BaseAdapter {
	private static final String TAG = DeviceListAdapter.class.getSimpleName();

	private LayoutInflater inflater;
	private List<Device> deviceList;
	FragmentManager fragmentManager;

	public DeviceListAdapter(LayoutInflater inflater, List<Device> deviceList,
			FragmentManager fragmentManager) {
		this.deviceList = deviceList;
		this.inflater = inflater;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public int getCount() {
		return deviceList.size();
	}

	@Override
	public Object getItem(int location) {
		return deviceList.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given; inflating with a null parent ignores the row
		// layout's root layout parameters.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.device_list_layout, null);

		final Device device = deviceList.get(position);
		displayDeviceDetails(convertView, device);

		RelativeLayout deviceDetailRow = (RelativeLayout) convertView.findViewById(R.id.deviceRowId);
		// The listener is set again on every bind, so a recycled row opens the device it shows
		// now, not the one it showed before.
		deviceDetailRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deviceDetailRowClicked(view, device);
			}
		});
		return convertView;

	}

	/**
	 * Display device detail primary display attributes.
	 * @param convertView
	 * @param device
	 */
	public void displayDeviceDetails(View convertView, Device device) {
		TextView deviceName = (TextView) convertView.findViewById(R.id.deviceName);

		ImageView deviceType = (ImageView) convertView.findViewById(R.id.deviceType);
		ImageView deviceStatus = (ImageView) convertView.findViewById(R.id.deviceStatus);
		TextView lastMoveDateTime = (TextView) convertView.findViewById(R.id.lastMoveDateTime);
		TextView speed = (TextView) convertView.findViewById(R.id.speed);
		ImageView powerStatus = (ImageView) convertView.findViewById(R.id.powerStatus);
		ImageView ignitionStatus = (ImageView) convertView.findViewById(R.id.ignitionStatus);
		ImageView acStatus = (ImageView) convertView.findViewById(R.id.acStatus);
		TextView address = (TextView) convertView.findViewById(R.id.address);

		deviceName.setText(device.getDeviceId());
		deviceType.setImageResource(DeviceResource.getDeviceTypeIcon(device.getDeviceType()));
		deviceStatus.setImageResource(DeviceResource.getDeviceStatusIcon(device.getDeviceStatus()));

		String agoDate = device.getLastMoveDateTime();
		// Non-empty text with a space after its first character is cut to the part from the last
		// space to the end, leading space included, and " ago" is added; for example "a b c"
		// becomes " c ago". Other text is shown unchanged.
		if (agoDate.length() > 0 && agoDate.indexOf(" ") > 0) {
			agoDate = agoDate.substring(agoDate.lastIndexOf(" "), agoDate.length()) + " ago";
		}
		lastMoveDateTime.setText(agoDate);
		// Shows the raw speedKPH value, a space, then the unit string.
		speed.setText(device.getSpeedKPH() + " " + device.getSpeedUnit());
		powerStatus.setImageResource(DeviceResource.getPowerIcon(device.getPowerStatus()));
		ignitionStatus.setImageResource(DeviceResource.getIgnitionIcon(device.getIgnitionStatus()));
		acStatus.setImageResource(DeviceResource.getAcIcon(device.getAcStatus()));
		address.setText(device.getAddress());
	}

	public void deviceDetailRowClicked(View view, final Device device) {
		// Replaces whatever fragment is in the deviceBasic container; commit schedules the change
		// rather than applying it immediately.
		Fragment fragment = DeviceFragment.newInstance(device, fragmentManager);
		fragmentManager.beginTransaction().replace(R.id.deviceBasic, fragment).commit();
	}

}
