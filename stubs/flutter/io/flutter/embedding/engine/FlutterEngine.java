// Stand-in for the Flutter embedding, a host not rebuilt here.
package io.flutter.embedding.engine;

public class FlutterEngine {
  public FlutterEngine(android.content.Context context) {}
}
