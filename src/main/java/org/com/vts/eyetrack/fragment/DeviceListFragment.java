/*
 * Shows the user's devices in a list. onCreateView inflates the layout, binds a DeviceListAdapter
 * to the list view and starts a DeviceListFragmentAsync that gets the root view, the adapter and
 * the same backing list. The fragment itself never adds devices, so what appears depends on that
 * task.
 */
package org.com.vts.eyetrack.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.adaptor.DeviceListAdapter;
import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.model.DeviceListFragmentAsync;

public class DeviceListFragment extends Fragment {
	
	private static final String TAG = DeviceListFragment.class.getSimpleName();
	
	View rootView;
	private ListView listView;
	private DeviceListAdapter adapter;
	private List<Device> deviceArray = new ArrayList<Device>();
	
	@Nullable
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.device_list_layout_basic, container, false);
       
        listView = (ListView) rootView.findViewById(R.id.list);
        FragmentManager fragmentManager = getFragmentManager();
        // The adapter and the task get the same deviceArray object. Replacing that field would
        // break the link between them, so a new load empties it instead.
        deviceArray.clear();
        // The adapter receives the inflater for its rows and this fragment's manager.
        adapter = new DeviceListAdapter(inflater, deviceArray, fragmentManager);
        listView.setAdapter(adapter);
        DeviceListFragmentAsync deviceListFragmentAsync = new DeviceListFragmentAsync(rootView, adapter, deviceArray);
        // execute is given one empty string, and a new adapter and a new task are created every
        // time the view is built.
        deviceListFragmentAsync.execute("");
        return rootView;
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
