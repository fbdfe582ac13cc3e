/*
 * Inflates a fixed layout and returns it without binding any views or handlers, so what the
 * fragment shows comes from the layout alone.
 */
package org.com.vts.eyetrack.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.com.vts.eyetrack.R;

public class SMSFragment extends Fragment {
	
	View rootView;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment / set fragment layout /
		rootView = inflater.inflate(R.layout.about_us_layout, container, false);

		return rootView;
	}
}
