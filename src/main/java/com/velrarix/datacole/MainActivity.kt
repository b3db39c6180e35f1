/*
 * Hosts the Flutter app and adds nothing beyond FlutterActivity's own behavior.
 */
package com.velrarix.datacole

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity() {
}
