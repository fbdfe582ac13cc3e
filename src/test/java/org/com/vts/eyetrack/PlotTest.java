/*
 * Opens View Plot from a device's detail screen and checks the route map against the server's
 * events for the shown day, including the date stepping and the camera. It reuses DevicesTest's
 * row and button helpers. It also checks Utility's day bounds as epoch seconds. setUp logs in as
 * the "demo" account and opens the Devices tab, so each test starts from the five-row list. plot
 * taps a row, then View Plot, and returns the fragment now in R.id.deviceBasic.
 */
package org.com.vts.eyetrack;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import org.com.vts.eyetrack.model.APIHandler;
import org.com.vts.eyetrack.utility.AppConfig;
import org.com.vts.eyetrack.utility.Utility;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class PlotTest {
	private TabMenuActivity tabs;

	@Before
	public void setUp() throws Exception {
		Harness.useServer();
		APIHandler.login("demo", "", "demo123");
		tabs = Harness.tabMenu(AppConfig.TAB_DEVICES);
	}

	/** Opens View Plot from the detail screen of the device in that row. */
	private Fragment plot(int position) {
		DevicesTest.tap(DevicesTest.tapRow(tabs, 5, position), R.id.viewPlotId);
		return tabs.getSupportFragmentManager().findFragmentById(R.id.deviceBasic);
	}

	@Test
	public void plotDrawsTodaysRouteAndStepsTheDate() {
		Fragment plot = plot(0);
		// Row 0 has four events today, so the map waits for four markers.
		GoogleMap map = Harness.map(tabs, 4);
		assertEquals(Utility.getTodayDate(), Harness.text(plot.getView(), R.id.plotYearId));
		// events in time order: first green, last red, the rest circle_green
		Marker first = map.getMarkers().get(0);
		assertEquals(12.9352, first.getOptions().getPosition().latitude, 0);
		assertEquals(BitmapDescriptorFactory.HUE_GREEN, first.getOptions().getIcon().getHue(), 0);
		assertEquals(R.drawable.circle_green, map.getMarkers().get(1).getOptions().getIcon().getResourceId());
		// The last marker uses a hue on the default marker, so it has no drawable resource, which
		// reads as 0.
		assertEquals(BitmapDescriptorFactory.HUE_RED, map.getMarkers().get(3).getOptions().getIcon().getHue(), 0);
		assertEquals(0, map.getMarkers().get(3).getOptions().getIcon().getResourceId());
		PolylineOptions route = map.getPolylines().get(0);
		assertEquals(4, route.getPoints().size());
		// The polyline joins all four events in red.
		assertEquals(Color.RED, route.getColor());

		// Right moves one day away from today; the label becomes Utility.getDate(1) and the map
		// redraws that day's two events.
		DevicesTest.tap(plot, R.id.rightPlotId);
		Harness.map(tabs, 2);
		assertEquals(Utility.getDate(1), Harness.text(plot.getView(), R.id.plotYearId));
		DevicesTest.tap(plot, R.id.leftPlotId);
		Harness.map(tabs, 4);
		// Back on today, the map holds a single polyline, so the previous day's route is removed
		// before the new one is drawn.
		assertEquals(1, map.getPolylines().size());
		// recreated, as on a rotation, it plots the same device's day again
		Harness.map(Harness.recreate(), 4);
	}

	@Test
	public void dayBoundsAreTakenInTheGivenTimeZone() {
		for (String zone : new String[] { "Asia/Kolkata", "America/New_York" }) {
			// The expected bounds run from the first second of the day in each zone to 86399
			// seconds later, the last second of that day.
			long start = LocalDate.of(2026, 12, 17).atStartOfDay(ZoneId.of(zone)).toEpochSecond();
			assertEquals(start, Utility.getStartDateTimeSecond(zone, "2026-12-17"));
			assertEquals(start + 86399, Utility.getEndDateTimeSecond(zone, "2026-12-17"));
		}
	}

	@Test
	public void leftStopsAtTodayAndPointsWithoutAFixStayOutOfTheCamera() {
		Fragment plot = plot(3);
		// Left on today's plot does not go past today, so the label stays unchanged.
		DevicesTest.tap(plot, R.id.leftPlotId);
		assertEquals(Utility.getTodayDate(), Harness.text(plot.getView(), R.id.plotYearId));

		DevicesTest.tap(plot, R.id.rightPlotId);
		DevicesTest.tap(plot, R.id.rightPlotId);
		// Two days away, this device has three events.
		GoogleMap map = Harness.map(tabs, 3);
		assertEquals(Utility.getDate(2), Harness.text(plot.getView(), R.id.plotYearId));
		assertEquals(0.0, map.getMarkers().get(0).getOptions().getPosition().latitude, 0);
		// The camera centres on the middle of the points that have a fix; for example, latitude
		// (12.9 + 12.94) / 2 = 12.92. The 0.0 point is left out.
		assertEquals((12.9 + 12.94) / 2, map.getCameraUpdate().getTarget().latitude, 1e-9);
		assertEquals((77.5 + 77.54) / 2, map.getCameraUpdate().getTarget().longitude, 1e-9);
		assertEquals(14f, map.getCameraUpdate().getZoom(), 0f);
	}
}
