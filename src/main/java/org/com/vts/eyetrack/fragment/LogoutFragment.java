/*
 * Logs the user out as a side effect of being shown. onCreateView builds an account from two empty
 * strings and passes it to setUserAccount. It then opens LoginManager with isLogout set to true
 * and finishes the host activity.
 */
package org.com.vts.eyetrack.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.com.vts.eyetrack.LoginManager;
import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.databean.UserAccount;

/**
 * LogoutFragment clears the user account and returns to the login screen.
 */
public class LogoutFragment extends Fragment {
	
	View rootView;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The login layout is inflated only so there is a view to return; the host activity is
		// finished right after.
		rootView = inflater.inflate(R.layout.activity_login_manager, container, false);
		
		UserAccount userAccount = new UserAccount("", "");
		userAccount.setUserAccount(userAccount);
		Intent intent = new Intent();
		intent.setClass(getActivity(), LoginManager.class);
		intent.putExtra("isLogout", true);
		startActivity(intent);
		getActivity().finish();
		return rootView;
	}
}
