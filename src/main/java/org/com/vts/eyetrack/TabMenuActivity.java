/*
 * Main tabbed screen that builds a FragmentTabHost with four fragment tabs: Home, Tracking,
 * Devices and Logout. Each tab's title is then given a size, a colour and a fixed width. Finally
 * the tab named by the optional "tabCount" extra is selected, with Home as the default. The
 * styling code looks up tab views by the same AppConfig constants used in the tab tags, so those
 * constants must match the order in which the tabs are added.
 */
package org.com.vts.eyetrack;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import org.com.vts.eyetrack.databean.UserAccount;
import org.com.vts.eyetrack.fragment.DeviceListFragment;
import org.com.vts.eyetrack.fragment.HomeFragment;
import org.com.vts.eyetrack.fragment.LogoutFragment;
import org.com.vts.eyetrack.fragment.RealTimeTrackingFragment;
import org.com.vts.eyetrack.utility.AppConfig;

public class TabMenuActivity extends FragmentActivity {
	private static final String TAG = FragmentActivity.class.getSimpleName();
	private FragmentTabHost mTabHost;
	private UserAccount userAccount;
	/**
	 * Index of the tab shown first; onCreate replaces it from the launch intent.
	 */
	int defaultTabCount = AppConfig.TAB_HOME;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_menu);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// If extras exist but lack "tabCount", the Home index is still used.
			defaultTabCount = extras.getInt("tabCount", AppConfig.TAB_HOME);
		}
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before addTab; the fragment for the chosen tab is placed in the
		// realtabcontent container.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		// Tags are "tab" followed by the AppConfig constant, and the null argument gives each
		// fragment no arguments.
		mTabHost.addTab(
				mTabHost.newTabSpec("tab" + AppConfig.TAB_HOME).setIndicator(
						"Home"), HomeFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("tab" + AppConfig.TAB_TRACKING)
				.setIndicator("Tracking"), RealTimeTrackingFragment.class,
				null);
		mTabHost.addTab(mTabHost.newTabSpec("tab" + AppConfig.TAB_DEVICES)
				.setIndicator("Devices"), DeviceListFragment.class, null);
		mTabHost.addTab(
				mTabHost.newTabSpec("tab" + AppConfig.TAB_LOGOUT).setIndicator(
						"Logout"), LogoutFragment.class, null);

		// setTextSize(float) treats this as scaled pixels, while the widths below are raw
		// layout-parameter pixels that are not scaled for screen density.
		int fontSize = 8;
		TextView textView;
		textView = (TextView) mTabHost.getTabWidget().getChildAt(AppConfig.TAB_HOME).findViewById(android.R.id.title);
		textView.setTextSize(fontSize);
		textView.setTextColor(getResources().getColor(R.color.button_text_color));
		mTabHost.getTabWidget().getChildAt(AppConfig.TAB_HOME).getLayoutParams().width = 40;

		textView = (TextView) mTabHost.getTabWidget().getChildAt(AppConfig.TAB_TRACKING).findViewById(android.R.id.title);
		textView.setTextSize(fontSize);
		textView.setTextColor(getResources().getColor(R.color.button_text_color));
		mTabHost.getTabWidget().getChildAt(AppConfig.TAB_TRACKING).getLayoutParams().width = 80;		

		textView = (TextView) mTabHost.getTabWidget().getChildAt(AppConfig.TAB_DEVICES).findViewById(android.R.id.title);
		textView.setTextSize(fontSize);
		textView.setTextColor(getResources().getColor(R.color.button_text_color));
		mTabHost.getTabWidget().getChildAt(AppConfig.TAB_DEVICES).getLayoutParams().width = 70;

		textView = (TextView) mTabHost.getTabWidget().getChildAt(AppConfig.TAB_LOGOUT).findViewById(android.R.id.title);
		textView.setTextSize(fontSize);
		textView.setTextColor(getResources().getColor(R.color.button_text_color));
		mTabHost.getTabWidget().getChildAt(AppConfig.TAB_LOGOUT).getLayoutParams().width = 40;

		// Must run after all four tabs are added so the index refers to an existing tab.
		mTabHost.setCurrentTab(defaultTabCount);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_tab, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
