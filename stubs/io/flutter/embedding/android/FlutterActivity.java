// Stand-in for the Flutter engine's FlutterActivity: the engine is the app's host and no registry
// here serves it, so this is a plain open Activity that lets MainActivity start, and nothing more.
package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Unlike Flutter's class, this starts no engine.
 */
public class FlutterActivity extends Activity {
}
