/*
 * Inflates the report form, presets the from-date field, keeps references to the other three input
 * fields and wires the report button to viewReportClicked. The references are kept in members so
 * that code running after onCreateView returns, such as a click handler, can still read the
 * fields.
 */
package org.com.vts.eyetrack.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.com.vts.eyetrack.R;

public class ReportsFragment extends Fragment {

	private EditText fromDate = null;
	private EditText toDate = null;
	private EditText stoppedMinuteId = null;
	private EditText checkboxOverSpeedId = null;
	private static final String TAG = ReportsFragment.class.getSimpleName();
	View rootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment / set fragment layout /
		rootView = inflater.inflate(R.layout.report_layout, container, false);
		fromDate = (EditText) rootView.findViewById(R.id.fromDate);
		// Only the from-date field gets a preset value, and the other fields start as the layout
		// defines them.
		fromDate.setText("2015-01-01");
		toDate = (EditText) rootView.findViewById(R.id.toDate);
		stoppedMinuteId = (EditText) rootView.findViewById(R.id.stoppedMinuteId);
		checkboxOverSpeedId = (EditText) rootView.findViewById(R.id.checkboxOverSpeedId);

		final Button reportButton = (Button) rootView.findViewById(R.id.reportId);
		// The button is looked up and its handler bound only here, so a new listener is attached
		// each time the view is recreated.
		reportButton.setOnClickListener(new View.OnClickListener() {
			// call viewReportClicked on button click.
			public void onClick(View v) {
				viewReportClicked(v);
			}
		});

		return rootView;
	}

	public void viewReportClicked(View v) {

	}

}
