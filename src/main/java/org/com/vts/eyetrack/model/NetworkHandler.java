package org.com.vts.eyetrack.model;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Plain GET helper. The error state belongs to the instance and is reset at the start of each
 * call.
 */
public class NetworkHandler {
	
	private static final String TAG = NetworkHandler.class.getSimpleName();
	
	private boolean isErrorOccurred = false;
	private String errorDetail = null;

	public String getServerResponseGet(String networkAddress, String params) {
		isErrorOccurred = false;
		errorDetail = null;
		StringBuilder serverData = new StringBuilder();
		
		// Credentials stay out of the log: query parameters are left out, and in a controller path
		// the segment after the account ID (the password) is masked
		Log.d(TAG,"networkAddress: "+networkAddress.replaceAll("(Controller/[^/]+/[^/]+/)[^/]+", "$1****"));
		
		// params is appended as a query string only when it is not blank. It is used exactly as
		// given.
		if(!params.trim().equals(""))
		{
			networkAddress+="?"+params;
		}
		

		URL url;
		URLConnection con;
		BufferedInputStream bis = null;

		try 
		{
			url = new URL(networkAddress);
			con = url.openConnection();
			// Only the connect step is bounded here. No read timeout is set.
			con.setConnectTimeout(2000); // timeout 2 seconds
			bis = new BufferedInputStream(con.getInputStream());
			// The response is UTF-8 text, read a character at a time
			InputStreamReader reader = new InputStreamReader(bis, "UTF-8");
			int si;

			while ((si = reader.read()) != -1) 
			{
				serverData.append((char) si);
			}

			bis.close();
		} 
		catch (MalformedURLException e) 
		{
			isErrorOccurred = true;
			errorDetail = e.getMessage();
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			isErrorOccurred = true;
			errorDetail = e.getMessage();
			e.printStackTrace();
		}
		finally
		{
			// This close covers the exception path. On success the stream has already been closed
			// once above.
			if(bis!=null)
			{
				try {
					bis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// On failure this returns whatever text was read before the error. Callers must check
		// isErrorOccurred.
		return serverData.toString();
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public boolean isErrorOccurred() {
		return isErrorOccurred;
	}

}
