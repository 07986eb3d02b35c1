/*
 * Requests location fixes and hands the first non-null fix's longitude and latitude to Analytics,
 * then stops listening. The context given to the constructor is stored in a static field that
 * start reads. Provider checks and requests that throw, such as without location permission, are
 * ignored and leave the helper idle.
 */
package com.valnezo.sdk.cache;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.valnezo.sdk.Analytics;

public class LocationHelper implements LocationListener {
	private static Context context;
	private LocationManager locationManager;

	public LocationHelper(Context context) {
		LocationHelper.context = context;
	}

	public void start() {
		locationManager = (LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);

		if (locationManager == null) return;
		boolean isGpsProviderEnabled = false;
		boolean isNetworkProviderEnabled = false;

		try {
			isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception e) {
		}

		try {
			isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
		}

		// GPS is preferred; the network provider is used only when GPS is off, and nothing is
		// requested when both are off. Updates are asked for at most every 30 seconds or 10
		// metres.
		try {
			if (isGpsProviderEnabled) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 10, this);
			} else if (isNetworkProviderEnabled) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000, 10, this);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			Analytics.setLocation(location.getLongitude(), location.getLatitude());

			if (locationManager != null) {
				try {
					// Unregistering after the first non-null fix makes this a one-shot request.
					locationManager.removeUpdates(this);
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
