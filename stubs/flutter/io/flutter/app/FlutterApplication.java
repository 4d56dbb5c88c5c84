// Stand-in for the Flutter embedding, a host not rebuilt here.
package io.flutter.app;

public class FlutterApplication extends android.app.Application {}
