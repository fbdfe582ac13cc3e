/*
 * Shows the fixed about-us layout as a fragment with no behaviour of its own.
 */
package org.com.vts.eyetrack.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.com.vts.eyetrack.R;

public class AboutUsFragment extends Fragment {
	
	View rootView;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.about_us_layout, container, false);
		return rootView;
	}
	
}
