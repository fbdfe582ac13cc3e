/*
 * Drives the Devices tab for the "demo" account: the five-row list, the detail screen a row opens,
 * that screen's map and, after a user login, the immobilizer screen. deviceList idles the main
 * looper until the adapter holds the expected count. tapRow clicks a freshly built row view and
 * idles the looper so the fragment transaction commits into R.id.deviceBasic. tap does the same
 * for a button inside a screen. Several checks recreate the activity through Harness.recreate to
 * show that a screen keeps its device across a configuration change. PlotTest reuses these static
 * helpers.
 */
package org.com.vts.eyetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;

import com.google.android.gms.maps.GoogleMap;

import org.com.vts.eyetrack.databean.Immobilizer;
import org.com.vts.eyetrack.fragment.DeviceFragment;
import org.com.vts.eyetrack.fragment.ImmobilizerFragment;
import org.com.vts.eyetrack.model.APIHandler;
import org.com.vts.eyetrack.utility.AppConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

	@Before
	public void setUp() throws Exception {
		Harness.useServer();
	}

	/** The Devices tab of a login, once its list has count rows. */
	static ListView deviceList(TabMenuActivity tabs, int count) {
		ListView list = tabs.findViewById(R.id.list);
		// The rows arrive from a background task, so this polls with the looper idled and fails
		// after Harness's ten-second limit.
		Harness.waitUntil(() -> list.getAdapter().getCount() == count);
		return list;
	}

	/** Taps the row of a device on the Devices tab and gives the screen that it opens. */
	static Fragment tapRow(TabMenuActivity tabs, int count, int position) {
		ListView list = deviceList(tabs, count);
		// A null convertView makes the adapter build a new view for that position; the view is
		// clicked directly and is not found among the list's children.
		list.getAdapter().getView(position, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return tabs.getSupportFragmentManager().findFragmentById(R.id.deviceBasic);
	}

	static void tap(Fragment screen, int id) {
		screen.getView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Logs in through APIHandler without the login screen, then opens the tab menu straight on the
	 * Devices tab.
	 */
	private TabMenuActivity accountDevices() {
		APIHandler.login("demo", "", "demo123");
		return Harness.tabMenu(AppConfig.TAB_DEVICES);
	}

	@Test
	public void devicesTabListsTheDevices() throws InterruptedException {
		TabMenuActivity tabs = accountDevices();
		ListView list = deviceList(tabs, 5);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("truck02", Harness.text(row, R.id.deviceName));
		// The expected text keeps its leading space, exactly as the row shows it.
		assertEquals(" 0h40m ago", Harness.text(row, R.id.lastMoveDateTime));
		assertEquals("0.0 km/h", Harness.text(row, R.id.speed));
		assertEquals("Koramangala, Bengaluru", Harness.text(row, R.id.address));
		// Each view id pairs by index with the icon expected for truck02, so the two arrays must
		// stay the same length and order.
		int[] ids = { R.id.deviceType, R.id.deviceStatus, R.id.powerStatus, R.id.ignitionStatus, R.id.acStatus };
		int[] icons = { R.drawable.device_truck, R.drawable.vehicle_idle, R.drawable.power_on, R.drawable.ignition_on,
				R.drawable.ac_off };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(icons[i], Harness.icon(row, ids[i]));
		}

		// Home and back to Devices: the list loads again and still has one row per device.
		TabWidget widget = tabs.findViewById(android.R.id.tabs);
		for (int tab : new int[] { AppConfig.TAB_HOME, AppConfig.TAB_DEVICES }) {
			widget.getChildTabViewAt(tab).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The serial executor runs tasks one at a time, so once this queued task counts down, the
		// reload task queued before it has finished its background work.
		CountDownLatch loaded = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
		assertTrue(loaded.await(10, TimeUnit.SECONDS));
		// loaded in the background, the rows reach the list only on the main thread
		ListView reloaded = tabs.findViewById(R.id.list);
		assertEquals(0, reloaded.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, reloaded.getAdapter().getCount());
	}

	@Test
	public void rowOpensTheDeviceDetailAndBackRemovesIt() {
		TabMenuActivity tabs = accountDevices();
		// Row 2 in the server's order is van03.
		Fragment detail = tapRow(tabs, 5, 2);
		assertTrue(detail instanceof DeviceFragment);
		View view = detail.getView();
		assertEquals("van03", Harness.text(view, R.id.deviceId));
		assertEquals("KA03EF9012", Harness.text(view, R.id.vehicleId));
		// The coordinates appear as the numbers print, so 77.597 shows no trailing zero.
		assertEquals("13.0358, 77.597", Harness.text(view, R.id.latLangId));
		assertEquals("Hebbal, Bengaluru (ಬೆಂಗಳೂರು)", Harness.text(view, R.id.locationId));
		assertEquals(R.drawable.ignition_off, Harness.icon(view, R.id.ignitionId));

		// recreated, as on a rotation, it shows the same device
		tabs = Harness.recreate();
		// After the recreate, the fragment manager restores the detail screen into the same
		// container, so it is looked up again rather than reused.
		detail = tabs.getSupportFragmentManager().findFragmentById(R.id.deviceBasic);
		assertEquals("van03", Harness.text(detail.getView(), R.id.deviceId));
		// Back removes the detail fragment and leaves the container empty.
		tap(detail, R.id.backDeviceId);
		assertNull(tabs.getSupportFragmentManager().findFragmentById(R.id.deviceBasic));
	}

	@Test
	public void viewMapShowsThatOneDevice() {
		TabMenuActivity tabs = accountDevices();
		tap(tapRow(tabs, 5, 0), R.id.viewMapId);
		// Exactly one marker is expected, for the tapped device only, and the camera centres on
		// it.
		GoogleMap map = Harness.map(tabs, 1);
		assertEquals(12.9716, map.getMarkers().get(0).getOptions().getPosition().latitude, 0);
		assertEquals(77.5946, map.getCameraUpdate().getTarget().longitude, 0);
		// A single device is shown at zoom 16.
		assertEquals(16f, map.getCameraUpdate().getZoom(), 0f);
		// recreated, as on a rotation, it still shows only that device
		assertEquals(77.5946, Harness.map(Harness.recreate(), 1).getCameraUpdate().getTarget().longitude, 0);
	}

	@Test
	public void immobilizerSendsEachRequestForTheDevice() {
		// A user login, whose list has three devices rather than five.
		APIHandler.login("demo", "driver1", "drive123");
		TabMenuActivity tabs = Harness.tabMenu(AppConfig.TAB_DEVICES);
		tap(tapRow(tabs, 3, 1), R.id.immobilizerId);
		// recreated, as on a rotation, the screen still sends for its device
		tabs = Harness.recreate();
		Fragment screen = tabs.getSupportFragmentManager().findFragmentById(R.id.deviceBasic);
		assertTrue(screen instanceof ImmobilizerFragment);

		int[] buttons = { R.id.immediateLockId, R.id.unlockId, R.id.timeBasedLockId };
		String[] requestTypes = { "immediateLock", "unlock", "timeBasedLock" };
		for (int i = 0; i < buttons.length; i++) {
			// Comparing by reference works because each response replaces the shared Immobilizer
			// object, so waiting for a new instance waits for this tap's answer.
			Immobilizer before = Immobilizer.getImmobilizer();
			tap(screen, buttons[i]);
			Harness.waitUntil(() -> Immobilizer.getImmobilizer() != before);
			Immobilizer answer = Immobilizer.getImmobilizer();
			assertTrue(answer.isResponseStatus());
			assertEquals(requestTypes[i], answer.getRequestType());
			// Only the third button, the time-based lock, reports isTimeBasedLock as true.
			assertEquals(i == 2, answer.isTimeBasedLock());
		}
		// a request that fails is shown
		AppConfig.SERVER_URL = "http://127.0.0.1:1/vtrackrest/rest";
		tap(screen, R.id.unlockId);
		Harness.waitUntil(() -> "Request failed...".equals(ShadowToast.getTextOfLatestToast()));
		// Back removes the immobilizer screen as well.
		tap(screen, R.id.backId);
		assertNull(tabs.getSupportFragmentManager().findFragmentById(R.id.deviceBasic));
	}
}
