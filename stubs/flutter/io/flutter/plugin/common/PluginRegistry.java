// Stand-in for the Flutter embedding, a host not rebuilt here.
package io.flutter.plugin.common;

public interface PluginRegistry {
  Registrar registrarFor(String pluginKey);

  boolean hasPlugin(String key);

  interface Registrar {}

  interface PluginRegistrantCallback {
    void registerWith(PluginRegistry registry);
  }
}
