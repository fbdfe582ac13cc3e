/*
 * Login screen that checks the typed account and password, saves or clears them in private shared
 * preferences, and starts LoginOperationAsync with this activity. onCreate reads an optional
 * isLogout extra and binds the input fields. onStart then runs on every start: on logout it wipes
 * the stored credentials, otherwise it refills the fields from storage and logs in automatically
 * when an account and password are stored. The login(View) handler follows the same path, except
 * that the checkbox decides whether to save or clear.
 */
package org.com.vts.eyetrack;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.com.vts.eyetrack.model.LoginOperationAsync;

public class LoginManager extends ActionBarActivity {
	/**
	 * Preference file name and keys used by rememberMe, rememberMeReset and loginRememberedUser;
	 * all three must use the same names or stored credentials will not be found.
	 */
	public static String PREFS_NAME  = "vtsPreferences";
	public static String PREF_ACCOUNT_ID = "accountID";
	public static String PREF_USER_ID = "userID";
	public static String PREF_PASSWORD = "password";
	
	private TextView attempts;
	private Button login;

	/**
	 * Assigned in onCreate and read by login(), so login() must not run before onCreate.
	 */
	private EditText accountID = null, userID = null,password = null;
	int counter = 3;
	/**
	 * Read by onStart to choose between clearing stored credentials and attempting automatic
	 * login.
	 */
	boolean isLogout = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_manager);
		
		// Extras are null when the activity is started without any, so isLogout stays false and
		// onStart tries automatic login.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isLogout = extras.getBoolean("isLogout", false);
		}
		
		accountID = (EditText) findViewById(R.id.accountID);
		userID = (EditText) findViewById(R.id.userID);
		password = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
	}	

	public void login(View view) {
		// Blank checks use trimmed text, so whitespace-only input is rejected; the user ID field
		// is not checked and may be empty.
		if (accountID.getText().toString().trim().equals("")	|| password.getText().toString().trim().equals("")){
			Toast.makeText(getApplicationContext(),	"Please enter Login/Authentication...",	Toast.LENGTH_SHORT).show();
		} else {
			// Checked stores the raw, untrimmed field text; unchecked overwrites any saved values
			// so the next start does not log in automatically.
			CheckBox chkBoxLogin = (CheckBox) findViewById(R.id.rememberLogin);
			if(chkBoxLogin.isChecked())
			{
				rememberMe(accountID.getText().toString(), userID.getText().toString(), password.getText().toString());
			}
			else
			{
				rememberMeReset();
			}
			LoginOperationAsync loginOperation = new LoginOperationAsync(this);
			loginOperation.execute("");
		}
	}
	
	public void rememberLogin(View view) {
		CheckBox chkBoxLogin = (CheckBox) findViewById(R.id.rememberLogin);
		chkBoxLogin.isChecked();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_login_manager, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// onStart runs each time the activity becomes visible, so stored credentials trigger a new
		// login after every return to this screen.
		if(isLogout) {
			rememberMeReset();
		} else {
			loginRememberedUser();
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	/**
	 * Missing keys default to an empty string, so after rememberMeReset the check below fails and
	 * nothing happens; a stored account and password with an empty user ID still log in.
	 */
	public void loginRememberedUser() {
		SharedPreferences pref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String accountID = pref.getString(PREF_ACCOUNT_ID, "");
		String userID = pref.getString(PREF_USER_ID, "");
	    String password = pref.getString(PREF_PASSWORD, "");
	    if(!accountID.equals("") && !password.equals("")) {
	    	((EditText) findViewById(R.id.accountID)).setText(accountID);
	    	((EditText) findViewById(R.id.userID)).setText(userID);
			((EditText) findViewById(R.id.password)).setText(password);
			LoginOperationAsync loginOperation = new LoginOperationAsync(this);
			loginOperation.execute("");
	    }
	}
	
	public void rememberMe(String accountID, String userID, String password) {
		SharedPreferences pref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// commit writes synchronously on the calling thread, so the values are stored before the
		// login task starts.
		pref.edit().putString(PREF_ACCOUNT_ID, accountID).putString(PREF_USER_ID, userID).putString(PREF_PASSWORD, password).commit();
	}
	
	/**
	 * Writes empty strings instead of removing the keys; loginRememberedUser treats an empty
	 * string as absent, so the effect is the same.
	 */
	public void rememberMeReset() {
		 SharedPreferences pref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	     SharedPreferences.Editor editor = pref.edit();
	     editor.putString(PREF_ACCOUNT_ID, "");
	     editor.putString(PREF_USER_ID, "");
	     editor.putString(PREF_PASSWORD, "");
	     editor.commit();
	}
	
}
