/*
 * Receives push events and passes them on inside the app as local broadcasts, so only receivers in
 * this process that registered with LocalBroadcastManager see them.
 */
package com.ixtania.kalyanjewellers.Utils;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The app's push-message service, called by the push service's host. A new token is stored under
 * "ah_firebase"/"regId" and announced with "registrationComplete"; a message goes to the home
 * screen as "pushNotification" with its text in "message".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The token is stored before the broadcast, so a receiver that reads regId on
        // "registrationComplete" finds the new value.
        getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", token).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent pushNotification = new Intent("pushNotification");
        // Only the data payload's "message" entry is read. A message with no such key puts a null
        // extra.
        pushNotification.putExtra("message", remoteMessage.getData().get("message"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
