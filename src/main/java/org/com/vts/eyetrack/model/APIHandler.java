/*
 * Turns each app action (login, listing devices, listing one device's events for a date, and three
 * lock or unlock requests) into one GET request against AppConfig.SERVER_URL, then parses the JSON
 * reply into a data bean. Each public method picks an API name by admin or user login and builds
 * the call in one of two shapes chosen by AppConfig.isControllerCall: encoded values as path
 * segments after a controller prefix with an empty query, or the bare API name with a query
 * string. The URL and query go to a new NetworkHandler. A transport error or a JSONException is
 * recorded on the bean instead of thrown, and the bean passes itself to its own setter before it
 * is returned.
 */
package org.com.vts.eyetrack.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.com.vts.eyetrack.databean.Device;
import org.com.vts.eyetrack.databean.DeviceEventList;
import org.com.vts.eyetrack.databean.DeviceList;
import org.com.vts.eyetrack.databean.Immobilizer;
import org.com.vts.eyetrack.databean.UserAccount;
import org.com.vts.eyetrack.utility.AppConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state between calls; each request makes its own
 * NetworkHandler, so one call's error flag never reaches another.
 */
public class APIHandler {
    @SuppressWarnings("unused")
    private static final String TAG = APIHandler.class.getSimpleName();

    /**
     * A value as it goes into a path segment or the query: trimmed and percent-encoded as UTF-8,
     * so a reserved character such as / & ? # or a space stays part of the value.
     */
    private static String encode(String value) {
        try {
            // URLEncoder writes form encoding, where a space becomes +; swapping + for %20 keeps a
            // space a space inside a path segment too. A literal + in the input is already %2B at
            // this point, so only spaces change: " a b/c+" becomes "a%20b%2Fc%2B". A null value
            // fails on trim with a NullPointerException, so every value passed here must be
            // non-null.
            return URLEncoder.encode(value.trim(), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; it turns the checked exception into an unchecked one so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes the user login when userID has non-blank text and the admin login otherwise, so a null
     * or whitespace-only userID goes the admin way and is never encoded. validLogin is set true
     * only when the reply has both responseStatus and validLogin true; otherwise it is set false,
     * or the error fields are set when the request or the parsing fails.
     */
    public static UserAccount login(String accountID,String userID,String password) {
        String apiName="";
        String param = "";
        // call for user login
        UserAccount userAccount;
        if(userID!=null && !userID.trim().equals(""))
        {
            userAccount=new UserAccount(accountID,"user");
            apiName= AppConfig.API_USER_LOGIN;
            if(AppConfig.isControllerCall){
                // Path segments are positional: account, password, then user. With accountID
                // "demo", password "p w" and userID "u1" this gives the controller, a slash,
                // API_USER_LOGIN, then "/demo/p%20w/u1", and the query stays empty.
                apiName=AppConfig.API_LOGIN_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(userID);
            }else{
                // The query carries the same three values by name, while apiName stays the bare
                // API name.
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&userID="+encode(userID);
            }

        }
        else // call for admin login
        {
            // Admin login sends only the account and the password; userID is not part of the
            // request.
            userAccount=new UserAccount(accountID,"account");
            apiName= AppConfig.API_ADMIN_LOGIN;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_LOGIN_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password);
            }
        }
        // Set before the request, so the credentials are on the returned bean even when the call
        // or the parsing fails; a valid user login later replaces userID with the one from the
        // reply.
        userAccount.setUserID(userID);
        userAccount.setPassword(password);

        String serverAPIUrl = AppConfig.SERVER_URL + "/" + apiName;
        NetworkHandler networkHandler = new NetworkHandler();

        // The reply is turned into text before the error flag is read; the flag then decides
        // whether that text is parsed at all.
        String responseData = networkHandler.getServerResponseGet(serverAPIUrl, param).toString();
        if (networkHandler.isErrorOccurred()) {
            userAccount.setErrorOccurred(true);
            userAccount.setErrorDetail(networkHandler.getErrorDetail());
        } else {
            try {
                JSONObject jsonResponse = new JSONObject(responseData);
                // getBoolean and getString throw JSONException when a key is missing or has the
                // wrong type, which lands in the catch below. validLogin is read first, so if it
                // is missing nothing from the reply is stored; responseStatus and responseMessage
                // are stored before the login check, so a refused login still carries the server's
                // message.
                boolean validLogin = jsonResponse.getBoolean("validLogin");
                boolean responseStatus = jsonResponse.getBoolean("responseStatus");
                userAccount.setResponseStatus(responseStatus);
                userAccount.setResponseMessage(jsonResponse.getString("responseMessage"));

                if(responseStatus && validLogin)
                {
                    // loginType from the reply, not the branch taken above, picks the nested
                    // object, and getJSONObject fails if no key of that name exists.
                    String loginType = jsonResponse.getString("loginType");
                    JSONObject innerObject = jsonResponse.getJSONObject(loginType);
                    userAccount.setValidLogin(true);
                    if(loginType.equals("user"))
                    {
                        // optString and optInt give "" and 0 for absent keys, so a user reply
                        // without userID overwrites the userID set earlier with an empty string.
                        userAccount.setUserID(innerObject.optString("userID").toString());
                        userAccount.setUserType(innerObject.optInt("userType"));
                        userAccount.setMaxAccessLevel(innerObject.optInt("maxAccessLevel"));

                    }
                    else {
                        // Any loginType other than "user" is read from the "account" object,
                        // replacing the object looked up by loginType.
                        innerObject =jsonResponse.getJSONObject("account");
                        userAccount.setAccountType(innerObject.optInt("accountType"));
                        userAccount.setAccountManager(innerObject.optBoolean("accountManager"));
                    }

                    // These reads come from whichever nested object was chosen and fall back to an
                    // empty string, or false for active, when a key is absent, so a sparse reply
                    // still gives a valid login.
                    String contactName = innerObject.optString("contactName").toString();
                    String contactPhone = innerObject.optString("contactPhone").toString();
                    String contactEmail = innerObject.optString("contactEmail").toString();
                    String timeZone = innerObject.optString("timeZone").toString();

                    String displayName = innerObject.optString("displayName").toString();
                    String description = innerObject.optString("description").toString();
                    Boolean active = innerObject.optBoolean("active");

                    userAccount.setContactName(contactName);
                    userAccount.setContactPhone(contactPhone);
                    userAccount.setContactEmail(contactEmail);
                    userAccount.setTimeZone(timeZone);

                    userAccount.setDisplayName(displayName);
                    userAccount.setDescription(description);
                    userAccount.setActive(active);
                }else
                {
                    // Reached when either flag is false; the account keeps only what was set
                    // before the request plus the status and message.
                    userAccount.setValidLogin(false);

                }
            } catch (JSONException e) {
                // Setters that ran before the failure keep their values next to the error flag: a
                // reply missing loginType still leaves responseStatus and responseMessage on the
                // account.
                userAccount.setErrorOccurred(true);
                userAccount.setErrorDetail(e.toString());
                e.printStackTrace();
            }

        }
        userAccount.setUserAccount(userAccount);
        return userAccount;
    }

    /**
     * Admin calls send account, password and deviceStatus; user calls put userID between password
     * and deviceStatus, so userID may be null only for admin calls. The reply is parsed by the
     * two-argument getDeviceData.
     */
    public static DeviceList getDeviceStatusBased(String accountID,String userID,String password, boolean isLoginTypeAdmin,String deviceStatus) {
        String apiName="";
        String param = "";

        if(isLoginTypeAdmin)
        {
            apiName= AppConfig.API_ADMIN_DEVICE_STATUS;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_DEVICE_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(deviceStatus);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&deviceStatus="+encode(deviceStatus);
            }
        }
        else
        {
            apiName= AppConfig.API_USER_DEVICE_STATUS;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_DEVICE_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(userID)+"/"+encode(deviceStatus);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&userID="+encode(userID)+"&deviceStatus="+encode(deviceStatus);
            }
        }


        String serverAPIUrl = AppConfig.SERVER_URL + "/" + apiName;

        return  getDeviceData(serverAPIUrl,param);
    }

    /**
     * Same shape as getDeviceStatusBased without a status value: admin calls send account and
     * password, and user calls add userID. DeviceListFragmentAsync calls this to fill its list.
     */
    public static DeviceList getDeviceAll(String accountID,String userID,String password, boolean isLoginTypeAdmin) {
        String apiName="";
        String param = "";

        if(isLoginTypeAdmin)
        {
            apiName= AppConfig.API_ADMIN_DEVICE_ALL;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_DEVICE_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password);
            }
        }
        else
        {
            apiName= AppConfig.API_USER_DEVICE_ALL;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_DEVICE_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(userID);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&userID="+encode(userID);
            }
        }
        String serverAPIUrl = AppConfig.SERVER_URL + "/" + apiName;

        return  getDeviceData(serverAPIUrl,param);
    }
    /**
     * Parses a reply holding responseStatus, responseMessage and, when the status is true, a
     * devices array into a DeviceList named "Home". Every device field is read with a strict
     * getter, so one missing or mistyped field in any entry aborts the loop: the error is recorded
     * and no devices array is set, not even the entries parsed before it. An empty devices array
     * gives an empty list, and a false status leaves the devices array unset.
     */
    private static DeviceList getDeviceData(String serverAPIUrl,String param) {
        DeviceList deviceList = new DeviceList("Home");
        NetworkHandler networkHandler = new NetworkHandler();
        String responseData = networkHandler.getServerResponseGet(serverAPIUrl, param).toString();
        if (networkHandler.isErrorOccurred()) {
            deviceList.setErrorOccurred(true);
            deviceList.setErrorDetail(networkHandler.getErrorDetail());
        } else {
            try {
                JSONObject jsonResponse = new JSONObject(responseData);
                boolean responseStatus = jsonResponse.getBoolean("responseStatus");
                deviceList.setResponseStatus(responseStatus);
                deviceList.setResponseMessage(jsonResponse.getString("responseMessage"));
                if(responseStatus)
                {
                    ArrayList<Device> deviceArray = new ArrayList<Device>();
                    JSONArray jsonArray = jsonResponse.getJSONArray("devices");
                    int lengthJsonArr = jsonArray.length();
                    for(int i=0; i < lengthJsonArr; i++)
                    {
                        JSONObject innerObject = jsonArray.getJSONObject(i);
                        Device device = new Device();
                        device.setDeviceId(innerObject.getString("deviceId"));
                        device.setVehicleId(innerObject.getString("vehicleId"));
                        device.setDateTime(innerObject.getString("dateTime"));
                        device.setLatitude(innerObject.getDouble("latitude"));
                        device.setLongitude(innerObject.getDouble("longitude"));
                        device.setSpeedKPH(innerObject.getDouble("speedKPH"));
                        device.setSpeedUnit(innerObject.getString("speedUnit"));
                        device.setAddress(innerObject.getString("address"));
                        device.setLastMoveDateTime(innerObject.getString("lastMoveDateTime"));
                        device.setPowerStatus(innerObject.getString("powerStatus"));
                        device.setAcStatus(innerObject.getString("acStatus"));
                        device.setGsm(innerObject.getString("gsm"));
                        device.setDeviceStatus(innerObject.getString("deviceStatus"));
                        device.setFuelLtr(innerObject.getString("fuelLtr"));
                        device.setDeviceDescription(innerObject.getString("deviceDescription"));
                        device.setIgnitionStatus(innerObject.getString("ignitionStatus"));
                        device.setDeviceType(innerObject.getString("deviceType"));
                        device.setDeviceName(innerObject.getString("deviceName"));
                        device.setCity(innerObject.getString("city"));
                        device.setSpeed(innerObject.getString("speed"));
                        // Adding at index i appends, because the list grows by one on each pass
                        // and i equals its current size.
                        deviceArray.add(i,device);
                    }
                    deviceList.setDevicesArray(deviceArray);
                }
            } catch (JSONException e) {
                deviceList.setErrorOccurred(true);
                deviceList.setErrorDetail(e.toString());
                e.printStackTrace();
            }
        }
        deviceList.setDeviceList(deviceList);
        return deviceList;
    }

    /**
     * Sends account, password, deviceID and reportDate, with userID between password and deviceID
     * for user logins. reportDate is sent as text and no date format is checked here. The extra
     * deviceID argument selects the three-argument getDeviceData overload for the reply.
     */
    public static DeviceEventList getDeviceEventData(String accountID,String userID,String password, boolean isLoginTypeAdmin,String deviceID,String reportDate) {
        String apiName="";
        String param = "";

        if(isLoginTypeAdmin)
        {
            apiName= AppConfig.API_ADMIN_DEVICE_EVENT;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_EVENT_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(deviceID)+"/"+encode(reportDate);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&deviceID="+encode(deviceID)+"&reportDate="+encode(reportDate);
            }
        }
        else
        {
            apiName= AppConfig.API_USER_DEVICE_EVENT;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_EVENT_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(userID)+"/"+encode(deviceID)+"/"+encode(reportDate);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&userID="+encode(userID)+"&deviceID="+encode(deviceID)+"&reportDate="+encode(reportDate);
            }

        }
        String serverAPIUrl = AppConfig.SERVER_URL + "/" + apiName;

        return  getDeviceData(serverAPIUrl,param,deviceID);
    }
    /**
     * Parses the reply field for field as the DeviceList version does, but into a DeviceEventList
     * built with deviceID, so the result names the device asked for even when the request fails.
     * The entries still come from the reply's devices array as Device beans.
     */
    private static DeviceEventList getDeviceData(String serverAPIUrl,String param,String deviceID) {
        DeviceEventList deviceEventList = new DeviceEventList(deviceID);
        NetworkHandler networkHandler = new NetworkHandler();
        String responseData = networkHandler.getServerResponseGet(serverAPIUrl, param).toString();
        if (networkHandler.isErrorOccurred()) {
            deviceEventList.setErrorOccurred(true);
            deviceEventList.setErrorDetail(networkHandler.getErrorDetail());
        } else {
            try {
                JSONObject jsonResponse = new JSONObject(responseData);
                boolean responseStatus = jsonResponse.getBoolean("responseStatus");
                deviceEventList.setResponseStatus(responseStatus);
                deviceEventList.setResponseMessage(jsonResponse.getString("responseMessage"));
                if(responseStatus)
                {
                    ArrayList<Device> deviceArray = new ArrayList<Device>();
                    JSONArray jsonArray = jsonResponse.getJSONArray("devices");
                    int lengthJsonArr = jsonArray.length();
                    for(int i=0; i < lengthJsonArr; i++)
                    {
                        JSONObject innerObject = jsonArray.getJSONObject(i);
                        Device device = new Device();
                        device.setDeviceId(innerObject.getString("deviceId"));
                        device.setVehicleId(innerObject.getString("vehicleId"));
                        device.setDateTime(innerObject.getString("dateTime"));
                        device.setLatitude(innerObject.getDouble("latitude"));
                        device.setLongitude(innerObject.getDouble("longitude"));
                        device.setSpeedKPH(innerObject.getDouble("speedKPH"));
                        device.setSpeedUnit(innerObject.getString("speedUnit"));
                        device.setAddress(innerObject.getString("address"));
                        device.setLastMoveDateTime(innerObject.getString("lastMoveDateTime"));
                        device.setPowerStatus(innerObject.getString("powerStatus"));
                        device.setAcStatus(innerObject.getString("acStatus"));
                        device.setGsm(innerObject.getString("gsm"));
                        device.setDeviceStatus(innerObject.getString("deviceStatus"));
                        device.setFuelLtr(innerObject.getString("fuelLtr"));
                        device.setDeviceDescription(innerObject.getString("deviceDescription"));
                        device.setIgnitionStatus(innerObject.getString("ignitionStatus"));
                        device.setDeviceType(innerObject.getString("deviceType"));
                        device.setDeviceName(innerObject.getString("deviceName"));
                        device.setCity(innerObject.getString("city"));
                        device.setSpeed(innerObject.getString("speed"));
                        deviceArray.add(i,device);
                    }
                    deviceEventList.setDevicesArray(deviceArray);
                }
            } catch (JSONException e) {
                deviceEventList.setErrorOccurred(true);
                deviceEventList.setErrorDetail(e.toString());
                e.printStackTrace();
            }
        }
        deviceEventList.setDeviceEventList(deviceEventList);
        return deviceEventList;
    }

    /**
     * Builds the lock call under the immobilizer controller with account, password and deviceID,
     * plus userID before deviceID for user logins. It differs from unlockRequest and
     * timeBasedLockRequest only in the API name constant, and all three read the reply through
     * getMobileNotification.
     */
    public static Immobilizer immediateLockRequest(String accountID,String userID,String password, boolean isLoginTypeAdmin,String deviceID) {
        String apiName="";
        String param = "";

        if(isLoginTypeAdmin)
        {
            apiName= AppConfig.API_ADMIN_IMMEDIATE_LOCK;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_IMMOBILIZER_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(deviceID);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&deviceID="+encode(deviceID);
            }

        }
        else
        {
            apiName= AppConfig.API_USER_IMMEDIATE_LOCK;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_IMMOBILIZER_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(userID)+"/"+encode(deviceID);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&userID="+encode(userID)+"&deviceID="+encode(deviceID);
            }
        }

        String serverAPIUrl = AppConfig.SERVER_URL + "/" + apiName;

        return  getMobileNotification(serverAPIUrl,param);
    }

    /**
     * Same request shape as immediateLockRequest, using the unlock API names.
     */
    public static Immobilizer unlockRequest(String accountID,String userID,String password, boolean isLoginTypeAdmin,String deviceID) {
        String apiName="";
        String param = "";

        if(isLoginTypeAdmin)
        {
            apiName= AppConfig.API_ADMIN_UNLOCK;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_IMMOBILIZER_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(deviceID);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&deviceID="+encode(deviceID);
            }
        }
        else
        {
            apiName= AppConfig.API_USER_UNLOCK;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_IMMOBILIZER_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(userID)+"/"+encode(deviceID);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&userID="+encode(userID)+"&deviceID="+encode(deviceID);
            }
        }


        String serverAPIUrl = AppConfig.SERVER_URL + "/" + apiName;

        return  getMobileNotification(serverAPIUrl,param);
    }

    /**
     * Same request shape again; no time or duration value is sent, only the device.
     */
    public static Immobilizer timeBasedLockRequest(String accountID,String userID,String password, boolean isLoginTypeAdmin,String deviceID) {
        String apiName="";
        String param = "";

        if(isLoginTypeAdmin)
        {
            apiName= AppConfig.API_ADMIN_TIME_BASED_LOCK;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_IMMOBILIZER_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(deviceID);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&deviceID="+encode(deviceID);
            }
        }
        else
        {
            apiName= AppConfig.API_USER_TIME_BASED_LOCK;
            if(AppConfig.isControllerCall){
                apiName=AppConfig.API_IMMOBILIZER_CONTROLLER+"/"+apiName+"/"+encode(accountID)+"/"+encode(password)+"/"+encode(userID)+"/"+encode(deviceID);
            }else{
                param = "accountID="+encode(accountID)+"&password="+encode(password)+"&userID="+encode(userID)+"&deviceID="+encode(deviceID);
            }
        }


        String serverAPIUrl = AppConfig.SERVER_URL + "/" + apiName;

        return  getMobileNotification(serverAPIUrl,param);
    }

    /**
     * Reads responseStatus and responseMessage and then, when the status is true, the immobilizers
     * array into one Immobilizer. All four fields are overwritten for each entry, so with several
     * entries the last entry's values remain, and with an empty array none of them is set here. A
     * missing field throws and is recorded as an error, as in the other parsers.
     */
    private static Immobilizer getMobileNotification(String serverAPIUrl,String param) {
        Immobilizer immobilizer = new Immobilizer();
        NetworkHandler networkHandler = new NetworkHandler();
        String responseData = networkHandler.getServerResponseGet(serverAPIUrl, param).toString();
        if (networkHandler.isErrorOccurred()) {
            immobilizer.setErrorOccurred(true);
            immobilizer.setErrorDetail(networkHandler.getErrorDetail());
        } else {
            try {
                JSONObject jsonResponse = new JSONObject(responseData);
                boolean responseStatus = jsonResponse.getBoolean("responseStatus");
                immobilizer.setResponseStatus(responseStatus);
                immobilizer.setResponseMessage(jsonResponse.getString("responseMessage"));
                if(responseStatus)
                {
                    JSONArray jsonArray = jsonResponse.getJSONArray("immobilizers");
                    int lengthJsonArr = jsonArray.length();
                    for(int i=0; i < lengthJsonArr; i++)
                    {
                        JSONObject innerObject = jsonArray.getJSONObject(i);
                        immobilizer.setImmediateLock(innerObject.getBoolean("immediateLock"));
                        immobilizer.setUnlock(innerObject.getBoolean("unlock"));
                        immobilizer.setTimeBasedLock(innerObject.getBoolean("timeBasedLock"));
                        immobilizer.setRequestType(innerObject.getString("requestType"));
                    }
                }
            } catch (JSONException e) {
                immobilizer.setErrorOccurred(true);
                immobilizer.setErrorDetail(e.toString());
                e.printStackTrace();
            }

        }
        immobilizer.setImmobilizer(immobilizer);
        return immobilizer;
    }

}
