/*
 * Pairs a list of devices with error and response fields and holds one static shared DeviceList,
 * which getDeviceList reads and setDeviceList swaps. A caller builds an instance, fills it through
 * setters and publishes it, and others read it or filter it by status.
 */
package org.com.vts.eyetrack.databean;

import java.util.ArrayList;

/**
 * Holds a list of {@link Device} objects together with the response state of the request that filled it.
 * 
 * @see Device
 */
public class DeviceList {
	
	/**
	 * Until setDeviceList is called, this is the private-constructor object, which has
	 * isErrorOccurred true and the sign-in message.
	 */
	private static DeviceList deviceList = new DeviceList();
	
	private String itemName = "";
    
	private boolean isErrorOccurred = false;
	
	private String errorDetail = "";
	
	private boolean responseStatus = false;
	
	private String responseMessage = "";
	
	private ArrayList<Device> devicesArray = new ArrayList<Device>();
	
	/**
	 * Only used for that initial shared object, so its device list is empty.
	 */
	private DeviceList() {
		isErrorOccurred = true;
		errorDetail = "Sign in first to access user details.";
	}
	
	public DeviceList(String itemName) {
		this.itemName = itemName;
	}
	
	/**
	 * Sets the static field, so the receiving instance plays no part and every later getDeviceList
	 * caller sees the new object.
	 */
	public void setDeviceList(DeviceList deviceList) {
		DeviceList.deviceList = deviceList;
	}

	/**
	 * Get the shared DeviceList object
	 * 
	 * @return DeviceList object
	 */
	public static DeviceList getDeviceList() {
		return DeviceList.deviceList;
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
		ArrayList<Device> deviceStatusArray = new ArrayList<Device>();
		ArrayList<Device> deviceArray = getDevicesArray();
		int deviceArraySize = deviceArray.size();
		
		for(int i = 0; i < deviceArraySize; i++)  {
			Device device = deviceArray.get(i);
			String device_status = device.getDeviceStatus();
			// The match ignores case, so "Idle" matches "IDLE". The device's status must not be
			// null, while a null argument simply matches nothing.
			if(device_status.equalsIgnoreCase(deviceStatus))  {
				deviceStatusArray.add(device);
			}
		}
		return deviceStatusArray;
	}
	
	public void setDevicesArray(ArrayList<Device> devicesArray)  {
		// Stores the given list itself, so later changes to it are visible through both getters.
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
