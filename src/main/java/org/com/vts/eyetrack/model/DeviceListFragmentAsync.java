/*
 * Loads every device for the signed-in account off the UI thread and appends the devices to a
 * list, then tells a DeviceListAdapter to redraw. AsyncTask runs onPreExecute on the UI thread,
 * which copies the credentials from UserAccount.getUserAccount(). It then runs doInBackground on a
 * worker thread, which calls APIHandler.getDeviceAll, and finally runs onPostExecute back on the
 * UI thread, which appends the results.
 */
package org.com.vts.eyetrack.model;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.com.vts.eyetrack.adaptor.DeviceListAdapter;
import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.databean.DeviceList;
import org.com.vts.eyetrack.databean.UserAccount;
import org.json.JSONObject;

public class DeviceListFragmentAsync extends AsyncTask<String,Void,Void>  {
    @SuppressWarnings("unused")
    private static final String TAG = DeviceListFragmentAsync.class.getSimpleName();
    public View rootView;
    JSONObject deviceObject;
    private String accountID = "";
    private String userID = "";
    private String password = "";
    private String token = "";
    private UserAccount userAccount;
    private boolean isLoginTypeAdmin = false;
    private List<Device> deviceArray;
    private DeviceListAdapter adapter;
    private ArrayList<Device> deviceListArray;

    /**
     * deviceArray is the caller's list and is changed in place. Entries are appended without
     * clearing, so running the task twice on the same list adds every device twice.
     */
    public DeviceListFragmentAsync(View view, DeviceListAdapter adapter, List<Device> deviceArray) {
        super();
        this.rootView = view;
        this.adapter = adapter;
        this.deviceArray = deviceArray;

    }


    @Override
    protected void onPreExecute() {
        userAccount=UserAccount.getUserAccount();
        accountID = userAccount.getAccountID();
        userID=userAccount.getUserID();
        password = userAccount.getPassword();
        isLoginTypeAdmin =userAccount.isLoginTypeAdmin();
    }


    @Override
    protected Void doInBackground(String... urls) {
        // The execute arguments are ignored; the credentials come from the fields set in
        // onPreExecute. deviceListArray gets whatever getDevicesArray returns, which getDeviceData
        // fills only on a true status with no parse error.
        DeviceList deviceList = APIHandler.getDeviceAll(accountID,userID,password,isLoginTypeAdmin);
        deviceListArray = deviceList.getDevicesArray();
        return null;
    }


    @Override
    protected void onPostExecute(Void unused) {
        // The adapter's list changes on the UI thread only, just before the adapter is told
        int deviceListSize = deviceListArray.size();
        for (int i = 0; i < deviceListSize; i++) {
            Device device = deviceListArray.get(i);
            deviceArray.add(device);
        }
        adapter.notifyDataSetChanged();
    }
}
