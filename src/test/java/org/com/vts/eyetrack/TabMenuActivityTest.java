/*
 * Opens TabMenuActivity after an account login that setUp makes through APIHandler. It checks the
 * four tabs, the Home counts by status, the status and shortcut icons, and logout. Harness.tabMenu
 * puts the tab index in the intent's "tabCount" extra, which selects the opening tab. Counts and
 * markers come from background tasks, so the checks go through Harness.counts and Harness.map,
 * which wait on the main looper.
 */
package org.com.vts.eyetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import org.com.vts.eyetrack.databean.UserAccount;
import org.com.vts.eyetrack.model.APIHandler;
import org.com.vts.eyetrack.utility.AppConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabMenuActivityTest {

	@Before
	public void setUp() throws Exception {
		Harness.useServer();
		APIHandler.login("demo", "", "demo123");
	}

	@Test
	public void opensWithFourTabsOnTheTabAsked() {
		TabMenuActivity tabs = Harness.tabMenu(AppConfig.TAB_DEVICES);
		assertEquals(AppConfig.TAB_DEVICES, Harness.currentTab(tabs));
		TabWidget widget = tabs.findViewById(android.R.id.tabs);
		String[] titles = { "Home", "Tracking", "Devices", "Logout" };
		assertEquals(titles.length, widget.getTabCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) widget.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
	}

	@Test
	public void homeCountsTheAccountsDevicesByStatus() {
		// Across the account's five devices, two are running, one idle, one stopped and one
		// disconnected.
		assertEquals("run 2, idle 1, stop 1, disconnected 1", Harness.counts(Harness.tabMenu(AppConfig.TAB_HOME)));
	}

	@Test
	public void statusIconOpensTheMapOfThatStatus() {
		TabMenuActivity tabs = Harness.tabMenu(AppConfig.TAB_HOME);
		// Waits for the counts first, so the icon is clicked only after Home has loaded.
		Harness.counts(tabs);
		tabs.findViewById(R.id.vehicle_run).performClick();
		// van01 is "run" and van05 "RUN": the status is matched with case ignored
		GoogleMap map = Harness.map(tabs, 2);
		// The second marker shows the run drawable, as does every device matched by this status.
		assertEquals(R.drawable.vehicle_run, map.getMarkers().get(1).getOptions().getIcon().getResourceId());
	}

	@Test
	public void trackingAndDeviceIconsReopenTheTabMenu() {
		int[][] iconAndTab = { { R.id.real_time_tracking, AppConfig.TAB_TRACKING }, { R.id.device_list, AppConfig.TAB_DEVICES } };
		for (int[] pair : iconAndTab) {
			TabMenuActivity home = Harness.tabMenu(AppConfig.TAB_HOME);
			// Each icon finishes Home and starts a new tab menu on its own tab, rather than
			// switching tabs in place.
			home.findViewById(pair[0]).performClick();
			assertTrue(home.isFinishing());
			assertEquals(pair[1], Harness.currentTab(Harness.next(home, TabMenuActivity.class)));
		}
	}

	@Test
	public void logoutClearsTheAccountAndReturnsToLogin() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(LoginManager.PREFS_NAME, Context.MODE_PRIVATE);
		// Saves credentials before logout to show that logout clears them.
		prefs.edit().putString(LoginManager.PREF_ACCOUNT_ID, "demo").putString(LoginManager.PREF_PASSWORD, "demo123").commit();
		TabMenuActivity tabs = Harness.tabMenu(AppConfig.TAB_HOME);
		((TabWidget) tabs.findViewById(android.R.id.tabs)).getChildTabViewAt(AppConfig.TAB_LOGOUT).performClick();
		Harness.waitUntil(tabs::isFinishing);
		// The shared account is replaced on logout, so its account ID reads empty.
		assertEquals("", UserAccount.getUserAccount().getAccountID());
		LoginManager login = Harness.next(tabs, LoginManager.class);
		assertEquals("", prefs.getString(LoginManager.PREF_ACCOUNT_ID, null));
		// With the saved credentials cleared, the new login screen does not start the tab menu by
		// itself.
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
