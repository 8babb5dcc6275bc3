// Plain stand-in for Firebase Cloud Messaging (a service that can't run here): topics are only remembered.
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> mTopics = new CopyOnWriteArraySet<>();

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public void subscribeToTopic(String topic) { mTopics.add(topic); }
}
