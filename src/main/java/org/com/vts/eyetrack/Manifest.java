/*
 * Exposes the maps-receive permission name as a string constant.
 */
package org.com.vts.eyetrack;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "org.com.vts.eyetrack.permission.MAPS_RECEIVE";
    }
}
