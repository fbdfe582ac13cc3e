/*
 * Maps device text values from the server to drawable resource ids for display, with one static
 * method per kind of value and no state.
 */
package org.com.vts.eyetrack.model;

import org.com.vts.eyetrack.R;

public class DeviceResource {
    public static int getDeviceTypeIcon(String deviceType){
        int iconId;
        // Only the exact lowercase "car" picks the car icon; any other type, including "Car", gets
        // the truck.
        if(deviceType.equals("car")){
            iconId = R.drawable.device_car;
        }else{
            iconId = R.drawable.device_truck;
        }
        return iconId;
    }
    public static int getDeviceStatusIcon(String deviceStatus){
        int iconId=R.drawable.vehicle_blank;

        // Status matching ignores case, and an unrecognised status keeps the blank icon, the same
        // one "disconnect" gets.
        if (deviceStatus.equalsIgnoreCase("run")){
            iconId=R.drawable.vehicle_run;
        }else if (deviceStatus.equalsIgnoreCase("idle")){
            iconId=R.drawable.vehicle_idle;
        }else if (deviceStatus.equalsIgnoreCase("stop")){
            iconId=R.drawable.vehicle_stop;
        }else if (deviceStatus.equalsIgnoreCase("disconnect")){
            iconId=R.drawable.vehicle_blank;
        }

        return iconId;
    }
    public static int getPowerIcon(String powerStatus){
        int iconId;
        // These on/off checks are case-sensitive: only "on" maps to the on icon, and "ON" or an
        // empty string map to off. A null argument throws NullPointerException in every method
        // here.
        if(powerStatus.equals("on")){
            iconId = R.drawable.power_on;
        }else{
            iconId = R.drawable.power_off;
        }
        return iconId;
    }

    public static int getIgnitionIcon(String ignitionStatus){
        int iconId;
        if(ignitionStatus.equals("on")){
            iconId = R.drawable.ignition_on;
        }else{
            iconId = R.drawable.ignition_off;
        }
        return iconId;
    }

    public static int getAcIcon(String acStatus){
        int iconId;
        if(acStatus.equals("on")){
            iconId = R.drawable.ac_on;
        }else{
            iconId = R.drawable.ac_off;
        }
        return iconId;
    }
}
