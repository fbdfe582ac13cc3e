/*
 * Checks the credentials typed on the login screen against the server and, if they are accepted,
 * moves on to the tabbed main screen. The three fields are read on the UI thread before the
 * background login call, and the result is handled back on the UI thread.
 */
package org.com.vts.eyetrack.model;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.TabMenuActivity;
import org.com.vts.eyetrack.databean.UserAccount;
import org.com.vts.eyetrack.utility.AppConfig;

public class LoginOperationAsync extends AsyncTask<String, Void, Void>{

	private static final String TAG = ImmobilizerFragmentAsync.class.getSimpleName();
	
	//Input
	private String accountID = "";
	private String userID = "";
	private String password = "";

	private UserAccount userAccount;
	
	public Activity activity;
	
	public LoginOperationAsync(Activity _activity)
	{
		activity = _activity;
	}
	
	protected void onPreExecute()
	{
		accountID = ((EditText)activity.findViewById(R.id.accountID)).getText().toString();
		userID = ((EditText)activity.findViewById(R.id.userID)).getText().toString();
		password = ((EditText)activity.findViewById(R.id.password)).getText().toString();
	}

	@Override
	protected Void doInBackground(String... urls) {
		
		userAccount = APIHandler.login(accountID, userID, password);
		
		return null;
	}
	
	protected void onPostExecute(Void v)
	{
		// APIHandler.login must return an object here. A transport error is reported before
		// credential validity is checked.
		if(userAccount.isErrorOccurred())
		{
			//errorOccurred
			Toast.makeText(activity.getApplicationContext(), "Failed to login...", Toast.LENGTH_SHORT).show();
		}
		else
		{
			if(!userAccount.isValidLogin())
			{
				Toast.makeText(activity.getApplicationContext(), "Wrong Credentials...", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Intent intent = new Intent();
				intent.setClass(activity, TabMenuActivity.class);
				// The tab menu opens on the home tab, and finishing this activity keeps Back from
				// returning to the login form.
				intent.putExtra("tabCount",AppConfig.TAB_HOME);
				activity.startActivity(intent);
				activity.finish();
			}
		}
		
	}

}
