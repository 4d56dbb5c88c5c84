// Stand-in for the Flutter host's plugin registry: keeps the claimed keys; a key is claimed once.
package io.flutter.embedding.engine.plugins.shim;

import io.flutter.plugin.common.PluginRegistry;
import java.util.HashSet;
import java.util.Set;

public class ShimPluginRegistry implements PluginRegistry {
  private final Set<String> keys = new HashSet<>();

  @Override
  public Registrar registrarFor(String pluginKey) {
    if (!keys.add(pluginKey)) {
      throw new IllegalStateException(pluginKey);
    }
    return new Registrar() {};
  }

  @Override
  public boolean hasPlugin(String key) {
    return keys.contains(key);
  }
}
