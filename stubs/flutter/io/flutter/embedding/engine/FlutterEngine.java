// Stand-in for the Flutter embedding (the host is not rebuilt here).
package io.flutter.embedding.engine;

public class FlutterEngine {
  public FlutterEngine(android.content.Context context) {}
}
