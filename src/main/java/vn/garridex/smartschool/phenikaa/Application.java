package vn.garridex.smartschool.phenikaa;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;

import io.flutter.app.FlutterApplication;
import io.flutter.plugin.common.PluginRegistry;

public class Application extends FlutterApplication implements PluginRegistry.PluginRegistrantCallback {
    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26, so older devices skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerChannel();
        }
    }

    @Override
    public void registerWith(PluginRegistry registry)
    {
        FirebaseCloudMessagingPluginRegistrant.registerWith(registry);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void registerChannel() {
        // This ID must match the one BTrackingService posts to. Minimum importance and secret
        // visibility keep the notification quiet and hidden on the lock screen.
        NotificationChannel channel = new NotificationChannel("btrack_client_default",
                "btrack_client_default", NotificationManager.IMPORTANCE_MIN);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}
