package org.com.vts.eyetrack;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host (Robolectric) as a user would: not a test, run by the README's
 * command against the server that eyetrack.serverUrl names.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), LoginManager.class);
		LoginManager login = Robolectric.buildActivity(LoginManager.class, launcher).setup().get();
		Harness.typeAndLogin(login, System.getProperty("eyetrack.account", ""), System.getProperty("eyetrack.user", ""),
				System.getProperty("eyetrack.password", ""));
		Harness.waitUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
		if (!login.isFinishing()) {
			System.out.println("Screen: login\nToast: " + ShadowToast.getTextOfLatestToast());
			return;
		}
		TabMenuActivity tabs = Harness.next(login, TabMenuActivity.class);
		System.out.println("Screen: tab menu, tab " + Harness.currentTab(tabs) + " (Home)\n" + Harness.counts(tabs));
	}
}
