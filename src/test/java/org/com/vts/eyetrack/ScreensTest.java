/*
 * Places the About, SMS and Reports fragments one after another in the content view of a plain
 * FragmentActivity and checks that each builds its view. It then checks the Reports screen's
 * default from-date and its report control. commitNow runs each replacement at once, so getView is
 * ready on the next line.
 */
package org.com.vts.eyetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.com.vts.eyetrack.fragment.AboutUsFragment;
import org.com.vts.eyetrack.fragment.ReportsFragment;
import org.com.vts.eyetrack.fragment.SMSFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void aboutSmsAndReportsOpenInAnActivity() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Fragment[] screens = { new AboutUsFragment(), new SMSFragment(), new ReportsFragment() };
		for (Fragment screen : screens) {
			host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commitNow();
			assertNotNull(screen.getView());
		}
		// The Reports screen starts its from-date at a fixed day, not at today.
		assertEquals("2015-01-01", Harness.text(screens[2].getView(), R.id.fromDate));
		assertNotNull(screens[2].getView().findViewById(R.id.reportId));
	}
}
