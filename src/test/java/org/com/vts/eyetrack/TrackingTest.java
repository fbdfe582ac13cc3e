/*
 * Logs in as the demo account, opens the tracking tab's map and checks what the app drew on it:
 * each marker's icon in order, the third marker's info window after a click, and the camera target
 * and zoom.
 */
package org.com.vts.eyetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.com.vts.eyetrack.model.APIHandler;
import org.com.vts.eyetrack.utility.AppConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

	@Before
	public void setUp() throws Exception {
		Harness.useServer();
		APIHandler.login("demo", "", "demo123");
	}

	@Test
	public void trackingTabShowsEveryDeviceWithItsInfoWindow() {
		GoogleMap map = Harness.map(Harness.tabMenu(AppConfig.TAB_TRACKING), 5);
		int[] icons = { R.drawable.vehicle_run, R.drawable.vehicle_idle, R.drawable.vehicle_stop, R.drawable.vehicle_blank,
				R.drawable.vehicle_run };
		// Markers keep the order in which addMarker was called, so each index matches one device,
		// and fromResource keeps the drawable id so icons can be compared by id.
		for (int i = 0; i < icons.length; i++) {
			assertEquals(icons[i], map.getMarkers().get(i).getOptions().getIcon().getResourceId());
		}

		Marker van03 = map.getMarkers().get(2);
		// A marker's info window exists only after showInfoWindow has run, so the checks below
		// pass only if the click listener opened it.
		assertTrue(map.getOnMarkerClickListener().onMarkerClick(van03));
		View window = van03.getInfoWindow();
		assertEquals("van03", Harness.text(window, R.id.vehicleId));
		assertEquals("Date: 2026-12-17 08:02:45", Harness.text(window, R.id.dateId));
		assertEquals("Speed: 0.0 km/h", Harness.text(window, R.id.speedId));
		assertEquals("Location: Hebbal, Bengaluru (ಬೆಂಗಳೂರು)", Harness.text(window, R.id.locationId));

		// the camera centres on the devices with a fix; truck04 at (0, 0) is left out
		CameraUpdate camera = map.getCameraUpdate();
		// The target is the mean of the two fixes, 12.6658 and 77.13195, and the tolerance absorbs
		// floating-point rounding.
		assertEquals((12.2958 + 13.0358) / 2, camera.getTarget().latitude, 1e-9);
		assertEquals((76.6394 + 77.6245) / 2, camera.getTarget().longitude, 1e-9);
		assertEquals(5f, camera.getZoom(), 0f);
	}
}
