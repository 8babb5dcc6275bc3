// Plain stand-in for Firebase Cloud Messaging's service (the push service can't run here): the host
// (a test under Robolectric) creates the app's subclass and calls these itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) { }

    public void onNewToken(String token) { }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
