/*
 * Sends one immobilizer command for a single device in the background and reports failure with a
 * toast. onPreExecute reads the credentials on the UI thread, doInBackground picks the APIHandler
 * call from requestType, and onPostExecute checks the resulting Immobilizer object.
 */
package org.com.vts.eyetrack.model;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.databean.Immobilizer;
import org.com.vts.eyetrack.databean.UserAccount;

public class ImmobilizerFragmentAsync extends AsyncTask<String, Void, Void> {
	
	private static final String TAG = ImmobilizerFragmentAsync.class.getSimpleName();
	
	public View rootView;
	
	//Input
	private String accountID = "";
	private String userID = "";
	private String password = "";
	private String token = "";
	private boolean isLoginTypeAdmin = false;
	
	//Output
	private Immobilizer immobilizer;
	
	//Input
	private Device device;
	
	private UserAccount userAccount;
	
	private String requestType;
	
	/**
	 * rootView supplies the context for the failure toast and is redrawn afterwards.
	 */
	public ImmobilizerFragmentAsync(View rootView, Device device, String requestType)
	{
		this.rootView = rootView;
		this.device = device;
		this.requestType = requestType;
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
		
		// requestType is matched exactly and case-sensitively against three values and must be
		// non-null. Any other value makes no call, which leaves immobilizer null so the failure
		// toast appears. The device id is read only here, on the background thread.
		if(requestType.equals("immediateLock"))
		{
			immobilizer=APIHandler.immediateLockRequest(accountID, userID, password, isLoginTypeAdmin, device.getDeviceId());
		}
		else if(requestType.equals("unlock"))
		{
			immobilizer=APIHandler.unlockRequest(accountID, userID, password, isLoginTypeAdmin, device.getDeviceId());
		}
		else if(requestType.equals("timeBasedLock"))
		{
			immobilizer=APIHandler.timeBasedLockRequest(accountID, userID, password, isLoginTypeAdmin, device.getDeviceId());
		}
		
		return null;
	}
	
	protected void onPostExecute(Void v)
	{
		// A request that failed, was refused or was not made is shown in a toast. The view is then
		// redrawn.
		if(immobilizer == null || immobilizer.isErrorOccurred() || !immobilizer.isResponseStatus())
		{
			Toast.makeText(rootView.getContext(), "Request failed...", Toast.LENGTH_SHORT).show();
		}
		rootView.invalidate();
	}

}
