package com.garridex.btrackclient.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.garridex.btrackclient.BTrackingController;
import com.garridex.btrackclient.utils.LoggerUtil;
import com.garridex.btrackclient.utils.Utils;

/**
 * Foreground service that runs a BTrackingController for the bundle passed under
 * "tracking_bundle_extra". Binding is not supported, so onBind always returns null.
 */
public class BTrackingService extends Service {
  private static final String TAG = BTrackingService.class.getSimpleName();
  public static String START_FOREGROUND_ACTION = "START_FOREGROUND_ACTION";
  public static String STOP_FOREGROUND_ACTION = "STOP_FOREGROUND_ACTION";
  static String notifyTitle = "Service is running";
  static String notifyContent = "Service is running";
  private static final int NOTIFICATION_ID = 1001;

  private BTrackingController trackingController;

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    LoggerUtil.i(TAG, "Service was created");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String action = intent != null ? intent.getAction() : null;
    // A null intent, the stop action, or a bundle missing the location URL or icon key all end the
    // service through the same path.
    if (intent == null || STOP_FOREGROUND_ACTION.equals(action) || !validateTrackingBundle(intent)) {
      LoggerUtil.i(TAG, "Received Stop Foreground Intent");
      stopForeground(true);
      stopSelf();
    } else {
      Bundle bundle = intent.getBundleExtra("tracking_bundle_extra");

      String iconName = bundle.getString("notification_icon_key", "");
      String title = bundle.getString("notification_title_key", "");
      String content = bundle.getString("notification_content_key", "");

      if (trackingController != null) {
        trackingController.stop();
      }
      // The controller gets the whole bundle, so keys not read here still reach it.
      trackingController = new BTrackingController(this, bundle);
      trackingController.start();

      int notificationColor = bundle.getInt("notification_color_key", 0);
      Notification notification =
          createNotification(notificationColor, iconName, title, content);
      startForeground(NOTIFICATION_ID, notification);
    }
    // START_STICKY lets the system restart the service after it is killed. A restart can deliver a
    // null intent, which the branch above turns into a stop.
    return START_STICKY;
  }

  /**
   * True only when the extra exists and holds both keys. Only presence is checked, so an empty
   * icon name still passes.
   */
  boolean validateTrackingBundle(Intent intent) {
    if (intent == null || intent.getBundleExtra("tracking_bundle_extra") == null) {
      return false;
    }

    Bundle bundle = intent.getBundleExtra("tracking_bundle_extra");
    if (bundle == null
        || !bundle.containsKey("server_endpoint_update_location_url")
        || !bundle.containsKey("notification_icon_key")) {
      return false;
    }

    return true;
  }

  @Override
  public void onDestroy() {
    LoggerUtil.i(TAG, "Service is destroyed");
    if (trackingController != null) {
      // A controller exists only if a valid start ran.
      trackingController.stop();
    }
    super.onDestroy();
  }

  private Notification createNotification(
      int notificationColor, String iconStringResource, String title, String content) {
    // Must equal the channel ID that Application registers at startup.
    String NOTIFICATION_CHANNEL_ID = "btrack_client_default";
    Intent notificationIntent =
        getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());

    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // FLAG_IMMUTABLE exists only from API 23, hence the version check.
    int notificationFlag = PendingIntent.FLAG_UPDATE_CURRENT;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      notificationFlag |= PendingIntent.FLAG_IMMUTABLE;
    }
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, 0, notificationIntent, notificationFlag);
    // Resolves the drawable by name. getIdentifier returns 0 when no drawable has that name.
    int iconResId = getApplicationContext().getResources().getIdentifier(iconStringResource, "drawable", getApplicationContext().getPackageName());
    if (iconResId == 0) {
      iconResId = android.R.drawable.ic_menu_mylocation;
    }

    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(iconResId)
            .setColor(notificationColor)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(Notification.CATEGORY_SERVICE);

    // A null or empty title or content falls back to the fixed "Service is running" text.
    builder.setContentTitle(
        !Utils.checkStringIsNullOrEmpty(title) ? title : notifyTitle);
    builder.setContentText(
        !Utils.checkStringIsNullOrEmpty(content) ? content : notifyContent);
    builder.setContentIntent(pendingIntent);

    builder.setSound(RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION));

    return builder.build();
  }
}
