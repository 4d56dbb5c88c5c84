package vn.garridex.smartschool.phenikaa;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.garridex.btrackclient.services.BTrackingService;
import com.sun.net.httpserver.HttpServer;

import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = (Application) RuntimeEnvironment.getApplication();
  private final LinkedBlockingQueue<String> posts = new LinkedBlockingQueue<>();
  private Bundle bundle;

  @Before
  public void setUp() throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      posts.add(new String(exchange.getRequestBody().readAllBytes()));
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    bundle = RunApp.bundle("http://127.0.0.1:" + server.getAddress().getPort() + "/location",
        "ic_notification", "", "On the way", Color.BLUE);
  }

  @Test
  public void startRegistersQuietSecretChannel() {
    NotificationChannel channel = app.getSystemService(NotificationManager.class)
        .getNotificationChannel("btrack_client_default");
    assertEquals(NotificationManager.IMPORTANCE_MIN, channel.getImportance());
    assertEquals(Color.GREEN, channel.getLightColor());
    assertEquals(Notification.VISIBILITY_SECRET, channel.getLockscreenVisibility());
  }

  @Test
  public void registrantClaimsItsKeyOnce() {
    ShimPluginRegistry registry = new ShimPluginRegistry();
    app.registerWith(registry);
    assertTrue(registry.hasPlugin(FirebaseCloudMessagingPluginRegistrant.class.getCanonicalName()));
    app.registerWith(registry); // the registry throws on a key claimed twice
  }

  @Test
  public void mainActivityStarts() {
    assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
  }

  @Test
  public void trackingPostsEachFixUnderItsNotification() throws Exception {
    Notification notification =
        shadowOf(RunApp.startTracking(bundle).get()).getLastForegroundNotification();
    RunApp.feed("21.5,105.25;20.75,105.5");
    assertTrue(posts.poll(5, SECONDS).startsWith("{\"latitude\":21.5,\"longitude\":105.25,"));
    assertTrue(posts.poll(5, SECONDS).startsWith("{\"latitude\":20.75,\"longitude\":105.5,"));

    // An empty title falls back.
    assertEquals("Service is running", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("On the way", notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals("ic_notification",
        app.getResources().getResourceEntryName(notification.getSmallIcon().getResId()));
    assertEquals(Color.BLUE, notification.color);
    assertEquals(MainActivity.class.getName(),
        shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    bundle.putString("notification_icon_key", "");
    assertNotNull(shadowOf(RunApp.startTracking(bundle).get()).getLastForegroundNotification().getSmallIcon());
  }

  @Test
  public void bundleWithoutUrlOrStopActionStops() throws Exception {
    BTrackingService noUrl = RunApp.startTracking(RunApp.bundle(null, "ic_notification", "", "", 0)).get();
    assertTrue(shadowOf(noUrl).isStoppedBySelf());
    assertNull(shadowOf(noUrl).getLastForegroundNotification());

    ServiceController<BTrackingService> service = RunApp.startTracking(bundle).startCommand(0, 2);
    service.withIntent(new Intent(BTrackingService.STOP_FOREGROUND_ACTION)
        .putExtra("tracking_bundle_extra", bundle)).startCommand(0, 3);
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
    service.destroy();
    RunApp.feed("21,105");
    assertNull(posts.poll(1, SECONDS));
  }
}
