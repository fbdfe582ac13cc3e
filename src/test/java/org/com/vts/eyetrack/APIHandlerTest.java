/*
 * Calls APIHandler directly against the local server that Harness.useServer starts. It checks
 * device lists filtered by status, lists for all devices, and logins whose credentials contain
 * URL-reserved characters. Each check runs in both request forms that AppConfig.isControllerCall
 * selects. The ids helper asserts the list's response status before it collects device IDs in
 * server order, so a failed call fails the test at that point.
 */
package org.com.vts.eyetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.databean.DeviceList;
import org.com.vts.eyetrack.model.APIHandler;
import org.com.vts.eyetrack.utility.AppConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class APIHandlerTest {

	@Before
	public void setUp() throws Exception {
		Harness.useServer();
	}

	private static List<String> ids(DeviceList list) {
		assertTrue(list.isResponseStatus());
		List<String> ids = new ArrayList<String>();
		for (Device device : list.getDevicesArray()) {
			ids.add(device.getDeviceId());
		}
		return ids;
	}

	@Test
	public void statusBasedDevicesInBothRequestForms() {
		// Both values of the static flag run the same checks; the loop leaves it false, and the
		// next setUp sets it back to true.
		for (boolean controllerCall : new boolean[] { true, false }) {
			AppConfig.isControllerCall = controllerCall;
			// van05's status is "RUN": the filter ignores case
			assertEquals(List.of("van01", "van05"), ids(APIHandler.getDeviceStatusBased("demo", "", "demo123", true, "run")));
			assertEquals(List.of("van01", "van03", "truck04"),
					ids(APIHandler.getDeviceStatusBased("demo", "driver1", "drive123", false, "All")));
		}
	}

	@Test
	public void reservedCharactersReachTheServerAsTypedAndThePasswordStaysOutOfTheLog() {
		// Every character here has a special meaning in a URL, so any encoding slip changes the
		// password the server receives and the login fails.
		String password = "a/b c?d&e=f#%+";
		for (boolean controllerCall : new boolean[] { true, false }) {
			AppConfig.isControllerCall = controllerCall;
			assertTrue(APIHandler.login("acme", "night shift", password).isValidLogin());
			assertEquals(List.of("hauler01"), ids(APIHandler.getDeviceAll("acme", "night shift", password, false)));
		}
		// Both the raw form and the percent-encoded form of the password's start are checked, so
		// the password appears in no NetworkHandler log line in either form.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NetworkHandler")) {
			assertFalse(item.msg, item.msg.contains("a/b") || item.msg.contains("a%2Fb"));
		}
	}

	@Test
	public void wrongPasswordOnADeviceCallGivesNoDevices() {
		// The server rejects the password, but the call reports no error: the response status is
		// false and the list is empty.
		DeviceList list = APIHandler.getDeviceAll("demo", "", "wrong", true);
		assertFalse(list.isErrorOccurred());
		assertFalse(list.isResponseStatus());
		assertTrue(list.getDevicesArray().isEmpty());
	}
}
