/*
 * Shows the immobilizer controls for a single device passed in through the fragment arguments.
 * Each of the three action buttons starts a fresh ImmobilizerFragmentAsync with the root view, the
 * device and a request type string: immediateLock, unlock or timeBasedLock. Nothing here waits for
 * or reads the task's result. The back button removes this fragment through the manager that
 * currently holds it.
 */
package org.com.vts.eyetrack.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.com.vts.eyetrack.R;
import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.model.ImmobilizerFragmentAsync;

/**
 * Sends immobilizer lock and unlock requests for a device.
 */
public class ImmobilizerFragment extends Fragment {
	
	private static final String TAG = ImmobilizerFragment.class.getSimpleName();
	
	/**
	 * Read from the arguments in onCreateView; the listeners read this field when tapped.
	 */
	private Device device;
	View rootView;
	FragmentManager fragmentManager;
	
	/**
	 * The manager is kept in a field, so the fragment has to be built here. The device goes in the
	 * arguments, so an instance that the system recreates gets it back.
	 */
	public static ImmobilizerFragment newInstance(Device device, FragmentManager fragmentManager) {
		ImmobilizerFragment fragment = new ImmobilizerFragment();
		fragment.fragmentManager = fragmentManager;
		Bundle arguments = new Bundle();
		arguments.putSerializable("device", device);
		fragment.setArguments(arguments);
		return fragment;
	}
	
	@Nullable
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.immobilizer_layout, container, false);
		// getArguments must be non-null, so the fragment has to be created through newInstance or
		// otherwise have its arguments set.
		device = (Device) getArguments().getSerializable("device");
       	
       	Button immediateLock = (Button) rootView.findViewById(R.id.immediateLockId);
       	immediateLock.setOnClickListener(new View.OnClickListener() {
	       		
	    	public void onClick(View view) {
	    		immediateLockClicked(view, device);
	    	}
	    });
       	
       	Button unlock = (Button) rootView.findViewById(R.id.unlockId);
       	unlock.setOnClickListener(new View.OnClickListener() {
	       		
       		public void onClick(View view) {
       			unlockClicked(view, device);
       		}
       	});
       	
       	Button timeBasedLock = (Button) rootView.findViewById(R.id.timeBasedLockId);
       	timeBasedLock.setOnClickListener(new View.OnClickListener() {
	       		
       		public void onClick(View view) {
       			timeBasedLockClicked(view, device);
       		}
       	});
       	
       	Button back = (Button) rootView.findViewById(R.id.backId);
       	back.setOnClickListener(new View.OnClickListener() {
	       		
       		public void onClick(View view) {
       			backClicked(view, device);
       		}
       	});
       	
        return rootView;
    }
	
    public void immediateLockClicked(View view, Device device) {
    	// Passes the rootView field rather than the tapped view, so the task gets the whole
    	// layout. Every tap launches another task, even while an earlier one is still running.
    	new ImmobilizerFragmentAsync(rootView, device, "immediateLock").execute("");
    }
	
    public void unlockClicked(View view, Device device) {
    	// Differs from the immediate lock only in the request type string.
    	new ImmobilizerFragmentAsync(rootView, device, "unlock").execute("");
    }
    
    /**
     * Every tap starts a new task with the "timeBasedLock" request type.
     */
    public void timeBasedLockClicked(View view, Device device) {
    	new ImmobilizerFragmentAsync(rootView, device, "timeBasedLock").execute("");
    }
    
    public void backClicked(View view, Device device) {
    	// Removes this fragment with no back-stack entry, using getFragmentManager rather than the
    	// manager passed to newInstance.
    	getFragmentManager().beginTransaction().remove(this).commit();
    }
    
	@Override
    public void onResume() {
        super.onResume();
    }
	 
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
