package vn.garridex.smartschool.phenikaa;

import io.flutter.plugin.common.PluginRegistry;

final class FirebaseCloudMessagingPluginRegistrant {
  static void registerWith(PluginRegistry registry) {
    if (alreadyRegisteredWith(registry)) {
      return;
    }
  }

  /**
   * True if a plugin already holds this class's canonical name. Otherwise it claims that key, so
   * later calls return true.
   */
  private static boolean alreadyRegisteredWith(PluginRegistry registry) {
    final String key = FirebaseCloudMessagingPluginRegistrant.class.getCanonicalName();
    if (registry.hasPlugin(key)) {
      return true;
    }
    registry.registrarFor(key);
    return false;
  }
}
