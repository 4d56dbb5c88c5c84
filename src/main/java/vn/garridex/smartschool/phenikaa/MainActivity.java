package vn.garridex.smartschool.phenikaa;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Attaches every plugin listed by the generated registrant to this engine.
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }
}
