/*
 * Holds one device as the server reports it, either its latest state or one event of its route, as
 * a Serializable bean. Text fields start as empty strings, and the power, AC, device status,
 * ignition and type fields start from the AppConfig defaults, so a field the server never sets
 * reads as that value rather than null, unless a setter is passed null. Each setter stores its
 * value as given, with no check or conversion. The gsm, fuelLtr, deviceName, city and speed fields
 * have setters but no getters in this class.
 */
package org.com.vts.eyetrack.databean;

import java.io.Serializable;

import org.com.vts.eyetrack.utility.AppConfig;

/**
 * One device as the server reports it: its last position and state, or one event of its route.
 * Status, type and on/off values start at the defaults in {@link AppConfig}.
 */
public class Device implements Serializable {

	/**
	 * Read back through getDeviceId; APIHandlerTest collects these IDs in the order the server
	 * lists its devices.
	 */
	private String deviceId = "";

	private String vehicleId = "";

	private String dateTime = "";

	/**
	 * A primitive, so a position the server never sets stays at 0.0; PlotTest expects an event
	 * without a fix to sit at latitude 0.0.
	 */
	private double latitude;

	private double longitude;

	/**
	 * Numeric speed, kept apart from the speed display string and speedUnit; setting one does not
	 * update the others.
	 */
	private double speedKPH;

	private String speedUnit = "";

	private String address = "";

	private String lastMoveDateTime = "";

	/**
	 * Until a setter runs, this field and the other status fields hold the AppConfig default, not
	 * an empty string.
	 */
	private String powerStatus = AppConfig.DEFAULT_POWER_STATUS;

	private String acStatus = AppConfig.DEFAULT_AC_STATUS;

	private String gsm = "";

	private String deviceStatus = AppConfig.DEFAULT_DEVICE_STATUS;

	private String fuelLtr = "";

	private String deviceDescription = "";

	private String ignitionStatus = AppConfig.DEFAULT_IGNITION_STATUS;

	private String deviceType = AppConfig.DEFAULT_DEVICE_TYPE;

	private String deviceName = "";

	private String city = "";

	/**
	 * The display text for speed, separate from speedKPH; it has only a setter here.
	 */
	private String speed = "";

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getSpeedKPH() {
		return speedKPH;
	}

	public void setSpeedKPH(double speedKPH) {
		this.speedKPH = speedKPH;
	}

	public String getSpeedUnit() {
		return speedUnit;
	}

	public void setSpeedUnit(String speedUnit) {
		this.speedUnit = speedUnit;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLastMoveDateTime() {
		return lastMoveDateTime;
	}

	public void setLastMoveDateTime(String lastMoveDateTime) {
		this.lastMoveDateTime = lastMoveDateTime;
	}

	public String getPowerStatus() {
		return powerStatus;
	}

	public void setPowerStatus(String powerStatus) {
		this.powerStatus = powerStatus;
	}

	public String getAcStatus() {
		return acStatus;
	}

	public void setAcStatus(String acStatus) {
		this.acStatus = acStatus;
	}

	public void setGsm(String gsm) {
		this.gsm = gsm;
	}

	public String getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(String deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	public void setFuelLtr(String fuelLtr) {
		this.fuelLtr = fuelLtr;
	}

	public String getDeviceDescription() {
		return deviceDescription;
	}

	public void setDeviceDescription(String deviceDescription) {
		this.deviceDescription = deviceDescription;
	}

	public String getIgnitionStatus() {
		return ignitionStatus;
	}

	public void setIgnitionStatus(String ignitionStatus) {
		this.ignitionStatus = ignitionStatus;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}
}
