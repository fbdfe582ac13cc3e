/*
 * Carries a device list plus error and response fields, and keeps one static shared instance that
 * getDeviceList returns and setDeviceEventList replaces. Callers fill an instance through its
 * setters and publish it. Other code then reads it back or filters its devices by status.
 */
package org.com.vts.eyetrack.databean;

import java.util.ArrayList;

/**
 * Holds a list of {@link Device} objects together with the response state of the request that filled it.
 * 
 * @see Device
 */
public class DeviceEventList {
	
	/**
	 * Starts as the private-constructor object, so a read before anything is published reports an
	 * error with a sign-in message.
	 */
	private static DeviceEventList deviceList = new DeviceEventList();
	
	private String itemName = "";
    
	private boolean isErrorOccurred = false;
	
	private String errorDetail = "";
	
	private boolean responseStatus = false;
	
	private String responseMessage = "";
	
	private ArrayList<Device> devicesArray = new ArrayList<Device>();
	
	private DeviceEventList() {
		isErrorOccurred = true;
		errorDetail = "Sign in first to access user details.";
	}
	
	/**
	 * Instances built here start with no error, a false response status and an empty device list.
	 */
	public DeviceEventList(String itemName) {
		this.itemName = itemName;
	}
	
	/**
	 * Although this is an instance method, it changes the static object that every caller sees;
	 * code holding the old reference keeps the old data.
	 */
	public void setDeviceEventList(DeviceEventList deviceList) {
		DeviceEventList.deviceList = deviceList;
	}

	/**
	 * Get the shared DeviceEventList object
	 * 
	 * @return DeviceEventList object
	 */
	public static DeviceEventList getDeviceList() {
		return DeviceEventList.deviceList;
	}
	
	public ArrayList<Device> getDevicesArray()  {
		return devicesArray;
	}
	
	/**
	 * Returns the devices whose status matches deviceStatus, ignoring case.
	 * 
	 * @param deviceStatus status to filter by
	 * @return matching devices
	 */
	public ArrayList<Device> getDevicesArray(String deviceStatus)  {
		// Builds a new list on each call, holding the same Device objects. Every device needs a
		// non-null status, and a null argument matches nothing. Example: statuses RUN, idle and
		// run filtered by "run" give the first and third devices.
		ArrayList<Device> deviceStatusArray = new ArrayList<Device>();
		ArrayList<Device> deviceArray = getDevicesArray();
		int deviceArraySize = deviceArray.size();
		
		for(int i = 0; i < deviceArraySize; i++)  {
			Device device = deviceArray.get(i);
			String device_status = device.getDeviceStatus();
			if(device_status.equalsIgnoreCase(deviceStatus))  {
				deviceStatusArray.add(device);
			}
		}
		return deviceStatusArray;
	}
	
	public void setDevicesArray(ArrayList<Device> devicesArray)  {
		this.devicesArray = devicesArray;
	}
	
	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

	public boolean isErrorOccurred() {
		return isErrorOccurred;
	}

	public void setErrorOccurred(boolean isErrorOccurred) {
		this.isErrorOccurred = isErrorOccurred;
	}

	public boolean isResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(boolean responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
