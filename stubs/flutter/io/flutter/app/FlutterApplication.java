// Stand-in for the Flutter embedding (the host is not rebuilt here).
package io.flutter.app;

public class FlutterApplication extends android.app.Application {}
