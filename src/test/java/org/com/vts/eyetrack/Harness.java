package org.com.vts.eyetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.com.vts.eyetrack.utility.AppConfig;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.server.TrackingServer;

/** Starts the server stand-in and drives the app's screens as a user does. */
public final class Harness {
	private static TrackingServer server;
	private static ActivityController<TabMenuActivity> tabMenu;

	/** Starts the server stand-in once, on a free port, and points the app's setting at it. */
	public static void useServer() throws IOException {
		if (server == null) {
			server = new TrackingServer(0, Paths.get("stubs/server/data.txt"));
			System.setProperty("eyetrack.serverUrl", "http://127.0.0.1:" + server.getPort() + "/vtrackrest/rest");
		}
		AppConfig.SERVER_URL = System.getProperty("eyetrack.serverUrl");
		AppConfig.isControllerCall = true;
	}

	/** Runs the main looper until done holds, while the app's background tasks finish. */
	public static void waitUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Types the credentials on a login screen and taps Login. */
	public static void typeAndLogin(LoginManager login, String accountID, String userID, String password) {
		((EditText) login.findViewById(R.id.accountID)).setText(accountID);
		((EditText) login.findViewById(R.id.userID)).setText(userID);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
	}

	/** Logs in through the login screen and opens the tab menu that it starts. */
	public static TabMenuActivity login(String accountID, String userID, String password) {
		LoginManager login = Robolectric.buildActivity(LoginManager.class).setup().get();
		typeAndLogin(login, accountID, userID, password);
		waitUntil(login::isFinishing);
		return next(login, TabMenuActivity.class);
	}

	/** Opens the tab menu on a tab, as the app's own intents do. */
	public static TabMenuActivity tabMenu(int tabCount) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabMenuActivity.class);
		tabMenu = Robolectric.buildActivity(TabMenuActivity.class, intent.putExtra("tabCount", tabCount)).setup();
		return tabMenu.get();
	}

	/** Recreates the last tab menu that tabMenu opened, as the system does on a rotation. */
	public static TabMenuActivity recreate() {
		return tabMenu.recreate().get();
	}

	/** The map on the activity's screen, once the app has put count markers on it. */
	public static GoogleMap map(Activity activity, int count) {
		waitUntil(() -> activity.findViewById(R.id.map) != null
				&& ((MapView) activity.findViewById(R.id.map)).getMap().getMarkers().size() == count);
		return ((MapView) activity.findViewById(R.id.map)).getMap();
	}

	/** The Home tab's four counts, once its task has filled them. */
	public static String counts(Activity tabs) {
		waitUntil(() -> !text(tabs, R.id.vehicle_run_count).isEmpty());
		return "run " + text(tabs, R.id.vehicle_run_count) + ", idle " + text(tabs, R.id.vehicle_idle_count) + ", stop "
				+ text(tabs, R.id.vehicle_stop_count) + ", disconnected " + text(tabs, R.id.vehicle_blank_count);
	}

	public static int currentTab(Activity tabs) {
		return ((TabHost) tabs.findViewById(android.R.id.tabhost)).getCurrentTab();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String text(android.view.View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The drawable resource an ImageView shows. */
	public static int icon(android.view.View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Starts the activity that from asked for, with its intent. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
