package com.garridex.btrackclient;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.garridex.btrackclient.utils.LoggerUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Posts each GPS fix to the bundle's location URL, on one background thread. */
public class BTrackingController implements LocationListener {
  private static final String TAG = BTrackingController.class.getSimpleName();
  private final LocationManager locationManager;
  private final String updateLocationUrl;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  public BTrackingController(Context context, Bundle bundle) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    updateLocationUrl = bundle.getString("server_endpoint_update_location_url");
  }

  public void start() {
    locationManager.requestLocationUpdates(
        LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
  }

  public void stop() {
    locationManager.removeUpdates(this);
    executor.shutdown();
  }

  @Override
  public void onLocationChanged(Location location) {
    executor.execute(() -> {
      try {
        String body = new JSONObject().put("latitude", location.getLatitude())
            .put("longitude", location.getLongitude()).put("time", location.getTime()).toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(updateLocationUrl).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes());
        LoggerUtil.i(TAG, "Location " + body + " sent: " + connection.getResponseCode());
        connection.disconnect();
      } catch (IOException | JSONException e) {
        LoggerUtil.i(TAG, "Location not sent: " + e);
      }
    });
  }
}
