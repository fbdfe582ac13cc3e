/*
 * Shared constants and settings for the app. They cover device status values and their defaults,
 * tab positions, the REST server base URL, and controller and endpoint names. Most endpoints come
 * in admin and user pairs, and callers choose one by login type.
 */
package org.com.vts.eyetrack.utility;

public class AppConfig {

	// Device Status
	public static final String DEVICE_STATUS_DISCONNECT = "disconnect";
	public static final String DEVICE_STATUS_RUN = "run";
	public static final String DEVICE_STATUS_STOPPED = "stop";
	public static final String DEVICE_STATUS_IDLE = "idle";
	public static final String DEVICE_STATUS_ALL = "All";

	/**
	 * A device with no reported status is treated as disconnected.
	 */
	public static final String DEFAULT_DEVICE_STATUS = DEVICE_STATUS_DISCONNECT;
	public static final String DEFAULT_IGNITION_STATUS = "off";
	public static final String DEFAULT_POWER_STATUS = "off";
	public static final String DEFAULT_AC_STATUS = "off";
	public static final String DEFAULT_DEVICE_TYPE = "car";

	// Tab names
	public static int TAB_HOME = 0;
	/**
	 * Tab positions; these are plain mutable statics rather than constants.
	 */
	public static int TAB_TRACKING = 1;
	public static int TAB_DEVICES = 2;
	public static int TAB_LOGOUT = 3;
	public static int TAB_REPORTS = 4;

	public static boolean isControllerCall = true;

	// The JVM system property eyetrack.serverUrl points the app at another server.
	public static String SERVER_URL = System.getProperty("eyetrack.serverUrl", "http://203.0.113.10:8081/vtrackrest/rest");

	/**
	 * Each controller name is followed by its endpoint names, one for admin logins and one for
	 * user logins.
	 */
	public static String API_LOGIN_CONTROLLER = "loginController";
	public static String API_ADMIN_LOGIN = "adminlogin";
	public static String API_USER_LOGIN = "userlogin";

	public static String API_DEVICE_CONTROLLER = "deviceController";
	public static String API_ADMIN_DEVICE_ALL = "admindeviceall";
	public static String API_USER_DEVICE_ALL = "userdeviceall";
	public static String API_ADMIN_DEVICE_STATUS = "admindevicestatusbased";
	public static String API_USER_DEVICE_STATUS = "userdevicestatusbased";

	public static String API_EVENT_CONTROLLER = "eventController";
	public static String API_ADMIN_DEVICE_EVENT = "admindeviceevent";
	public static String API_USER_DEVICE_EVENT = "userdeviceevent";

	/**
	 * Lock and unlock commands, either immediate or time-based.
	 */
	public static String API_IMMOBILIZER_CONTROLLER = "immobilizerController";
	public static String API_ADMIN_IMMEDIATE_LOCK = "adminimmediatelock";
	public static String API_USER_IMMEDIATE_LOCK = "userimmediatelock";
	public static String API_ADMIN_UNLOCK = "adminunlock";
	public static String API_USER_UNLOCK = "userunlock";
	public static String API_ADMIN_TIME_BASED_LOCK = "admintimebasedlock";
	public static String API_USER_TIME_BASED_LOCK = "usertimebasedlock";

}
