package vn.garridex.smartschool.phenikaa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.garridex.btrackclient.services.BTrackingService;

import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/** The start: does Android's and the Flutter host's part; prints what each part does. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
  static ServiceController<BTrackingService> startTracking(Bundle bundle) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    return Robolectric.buildService(BTrackingService.class,
        new Intent(BTrackingService.START_FOREGROUND_ACTION).putExtra("tracking_bundle_extra", bundle))
        .create().startCommand(0, 1);
  }

  static Bundle bundle(String url, String icon, String title, String content, int color) {
    Bundle bundle = new Bundle();
    if (url != null) {
      bundle.putString("server_endpoint_update_location_url", url);
    }
    bundle.putString("notification_icon_key", icon);
    bundle.putString("notification_title_key", title);
    bundle.putString("notification_content_key", content);
    bundle.putInt("notification_color_key", color);
    return bundle;
  }

  static void feed(String fixes) {
    for (String fix : fixes.split(";")) {
      Location location = new Location(LocationManager.GPS_PROVIDER);
      location.setLatitude(Double.parseDouble(fix.split(",")[0]));
      location.setLongitude(Double.parseDouble(fix.split(",")[1]));
      shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
          .simulateLocation(location);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void run() throws Exception {
    ShadowLog.stream = System.out;
    Application app = (Application) RuntimeEnvironment.getApplication();
    System.out.println("Channel: " + app.getSystemService(NotificationManager.class)
        .getNotificationChannel("btrack_client_default"));
    ShimPluginRegistry registry = new ShimPluginRegistry();
    app.registerWith(registry);
    app.registerWith(registry);
    System.out.println("Registrant key claimed: "
        + registry.hasPlugin(FirebaseCloudMessagingPluginRegistrant.class.getCanonicalName()));
    System.out.println("MainActivity up: "
        + !Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());

    ServiceController<BTrackingService> service = startTracking(bundle(System.getProperty("track.url"),
        System.getProperty("track.icon", "ic_notification"), System.getProperty("track.title"),
        System.getProperty("track.content"), Color.parseColor(System.getProperty("track.color", "#00000000"))));
    Notification n = shadowOf(service.get()).getLastForegroundNotification();
    if (n != null) {
      System.out.printf("Notification '%s' / '%s': small icon %x, colour %x, opens %s%n",
          n.extras.getString(Notification.EXTRA_TITLE), n.extras.getString(Notification.EXTRA_TEXT),
          n.getSmallIcon().getResId(), n.color,
          shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
      feed(System.getProperty("track.fixes", "0,0"));
      Thread.sleep(2000); // lets the posts finish
      service.withIntent(new Intent(BTrackingService.STOP_FOREGROUND_ACTION)).startCommand(0, 2);
    }
    System.out.println("Service stopped itself: " + shadowOf(service.get()).isStoppedBySelf());
    service.destroy();
  }
}
