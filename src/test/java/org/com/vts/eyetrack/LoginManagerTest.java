/*
 * Drives the login screen against the local server. It checks the screen's widgets, account and
 * user logins that fill the shared UserAccount and open the tab menu on Home, the toasts for
 * blank, wrong and unreachable logins, and the remember-me preference. An empty user ID gives an
 * account login, and a user ID gives a user login, which isLoginTypeAdmin tells apart.
 * Harness.login types the credentials, taps Login, waits for the screen to finish and then starts
 * the intent the screen sent.
 */
package org.com.vts.eyetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import org.com.vts.eyetrack.databean.UserAccount;
import org.com.vts.eyetrack.utility.AppConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

	@Before
	public void setUp() throws Exception {
		Harness.useServer();
	}

	/**
	 * Calling setup runs create, start and resume, so the layout is inflated and the views can be
	 * found.
	 */
	private LoginManager start() {
		return Robolectric.buildActivity(LoginManager.class).setup().get();
	}

	@Test
	public void opensWithFieldsCheckboxAndButton() {
		LoginManager login = start();
		assertNotNull(login.findViewById(R.id.accountID));
		assertNotNull(login.findViewById(R.id.userID));
		assertNotNull(login.findViewById(R.id.password));
		assertFalse(((CheckBox) login.findViewById(R.id.rememberLogin)).isChecked());
		assertNotNull(login.findViewById(R.id.login));
	}

	@Test
	public void accountLoginOpensHome() {
		TabMenuActivity tabs = Harness.login("demo", "", "demo123");
		assertEquals(AppConfig.TAB_HOME, Harness.currentTab(tabs));
		UserAccount account = UserAccount.getUserAccount();
		assertTrue(account.isValidLogin());
		assertTrue(account.isLoginTypeAdmin());
		assertEquals("demo", account.getAccountID());
	}

	@Test
	public void userLoginOpensHome() {
		TabMenuActivity tabs = Harness.login("demo", "driver1", "drive123");
		UserAccount account = UserAccount.getUserAccount();
		assertTrue(account.isValidLogin());
		assertFalse(account.isLoginTypeAdmin());
		assertEquals("driver1", account.getUserID());
		// the Home tab counts only the user's devices: van01 (run), van03 (stop), truck04 (disconnect)
		assertEquals("run 1, idle 0, stop 1, disconnected 1", Harness.counts(tabs));
	}

	@Test
	public void loginErrorsToast() {
		LoginManager login = start();
		// A password of a single space counts as missing. The toast is asserted without waiting,
		// so the check happens before any request is sent.
		Harness.typeAndLogin(login, "demo", "", " ");
		assertEquals("Please enter Login/Authentication...", ShadowToast.getTextOfLatestToast());

		// Cleared so that the wait below sees only the toast from the next attempt.
		ShadowToast.reset();
		Harness.typeAndLogin(login, "demo", "driver1", "wrong");
		Harness.waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Wrong Credentials...", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Nothing listens on port 1, so the request fails and the screen shows the
		// connection-failure toast rather than the wrong-credentials toast.
		AppConfig.SERVER_URL = "http://127.0.0.1:1/vtrackrest/rest";
		Harness.typeAndLogin(login, "demo", "", "demo123");
		Harness.waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Failed to login...", ShadowToast.getTextOfLatestToast());
		// A failed login neither finishes the screen nor starts another activity.
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void rememberMeKeepsCredentialsForTheNextStart() {
		LoginManager first = start();
		((CheckBox) first.findViewById(R.id.rememberLogin)).performClick();
		Harness.typeAndLogin(first, "demo", "", "demo123");
		Harness.waitUntil(first::isFinishing);

		// A new screen fills its fields from the saved values and then logs in by itself,
		// finishing without a tap.
		LoginManager second = start();
		assertEquals("demo", ((EditText) second.findViewById(R.id.accountID)).getText().toString());
		assertEquals("demo123", ((EditText) second.findViewById(R.id.password)).getText().toString());
		Harness.waitUntil(second::isFinishing);
		Harness.next(second, TabMenuActivity.class);

		// Logging in again from the second screen leaves both saved values as empty strings. They
		// are read straight after the tap, with no wait.
		Harness.typeAndLogin(second, "demo", "", "demo123");
		SharedPreferences prefs = second.getSharedPreferences(LoginManager.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals("", prefs.getString(LoginManager.PREF_ACCOUNT_ID, null));
		assertEquals("", prefs.getString(LoginManager.PREF_PASSWORD, null));
	}
}
