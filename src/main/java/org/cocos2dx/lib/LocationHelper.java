/*
 * Keeps at most one LocationService, which registers with the system LocationManager and caches
 * the newest fix, and exposes that fix through static getters. init must supply the context first,
 * and it must be an Activity because requests are posted to its UI thread. startUpdatingLocation
 * creates the service lazily and asks for updates, while stopUpdatingLocation unregisters it and
 * drops it. Callers poll isPendingUpdate, read latitude and longitude, then clear the flag with
 * setPendingUpdate(false).
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
* 获得位置的Java辅助类
*/
public class LocationHelper
{
    private static final String TAG = LocationHelper.class.getName();
    private static Context sContext = null;
    private static LocationService mService = null;

    public static void init(Context context) {
        sContext = context;
    }

    public static void  startUpdatingLocation() {
        if (mService == null) {
            // If construction fails, the error is logged and mService stays null, so no request is
            // made and the getters keep returning their defaults.
            try {
                mService = new LocationService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mService != null) {
            mService.requestUpdate();
        }
    }

    public static void stopUpdatingLocation() {
        if (mService != null) {
            mService.removeRequestUpdate();
        }
        // mService is cleared at once while the removal still runs later on the UI thread, so the
        // getters return 0 and false right after this call.
        mService = null;
    }

    public static double getLatitude() {
        // Returns 0 both without a service and before the first fix, so 0 cannot be told apart
        // from a real position on the equator.
        return (mService != null && mService.mLocation != null) ? mService.mLocation.getLatitude() : 0;
    }

    public static double getLongitude() {
        return (mService != null && mService.mLocation != null) ? mService.mLocation.getLongitude() : 0;
    }

    public static boolean isPendingUpdate() {
        return (mService != null) ? mService.mPendingUpdate : false;
    }

    public static void setPendingUpdate(boolean value) {
        if (mService != null) {
            mService.mPendingUpdate = value;
        }
    }

    /**
     * Returns the distance in meters over the earth's surface, as Location.distanceTo computes it;
     * the provider names are only labels. For example, (0,0) to (0,1) gives about 111 km.
     */
    public static  double calcGPSDistance(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        Location locationA = new Location("point A");
        locationA.setLatitude(fromLatitude);
        locationA.setLongitude(fromLongitude);
        Location locationB = new Location("point B");
        locationB.setLatitude(toLatitude);
        locationB.setLongitude(toLongitude);
        return locationA.distanceTo(locationB);
    }

    static class LocationService implements LocationListener {

        private static final String TAG = LocationService.class.getName();

        private Location mLocation = null;
        private boolean  mPendingUpdate = false;
        private String mProvider = null;

        LocationService() {
            LocationManager locMgr = (LocationManager) sContext.getSystemService (Context.LOCATION_SERVICE);
            Criteria locationCriteria = new Criteria();
            locationCriteria.setAccuracy(Criteria.ACCURACY_FINE);
            locationCriteria.setAltitudeRequired(false);
            locationCriteria.setBearingRequired(false);
            locationCriteria.setCostAllowed(true);

            // mPendingUpdate is raised in both branches, so the first poll reports an update even
            // when no manager, provider or last fix exists.
            if (locMgr == null) {
                Log.d(TAG, "Error, no available location manager.");
                mPendingUpdate = true;
            } else {
                if (!locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        && !locMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                }
                // With enabledOnly set to true, this returns only a currently enabled provider
                // that best fits the criteria, or null if none is enabled.
                this.mProvider = locMgr.getBestProvider(locationCriteria, true);
                if (this.mProvider != null) {
                    this.mLocation = locMgr.getLastKnownLocation(this.mProvider);
                }else{
                    Log.d(TAG, "Error, no available location provider.");
                }
                mPendingUpdate = true;
            }
        }

        public void requestUpdate() {
            ((Activity) sContext).runOnUiThread(new Runnable() {
                public void run() {
                    LocationManager locMgr = (LocationManager) sContext.getSystemService (Context.LOCATION_SERVICE);
                    if (locMgr == null || mProvider == null) {
                        Log.d(TAG, "Error, no available location manager.");
                    } else {
                        // Asks for updates at most every 60 seconds and only after a move of 100
                        // meters. It runs on the UI thread because callbacks are delivered to the
                        // calling thread's Looper.
                        locMgr.requestLocationUpdates(mProvider, 60*1000, 100, LocationService.this);
                    }
                }
            });
        }

        public void removeRequestUpdate() {
            ((Activity) sContext).runOnUiThread(new Runnable() {
                public void run() {
                    LocationManager locMgr = (LocationManager) sContext.getSystemService (Context.LOCATION_SERVICE);
                    if (locMgr == null) {
                        Log.d(TAG, "Error, no available location manager.");
                    } else {
                        locMgr.removeUpdates(LocationService.this);
                    }
                }
            });
        }

        @Override
        public void onLocationChanged(Location location) {
            this.mLocation = location;
            this.mPendingUpdate = true;
        }

        @Override
        public void onProviderDisabled(String provider) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    }
}
