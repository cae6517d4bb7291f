/*
 * Stand-in of Firebase Cloud Messaging (com.google.firebase.messaging), which needs Google's
 * servers: only the members the app calls. It keeps the topics subscribed to instead.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The topics subscribed to so far. */
    public final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Returns void here, where the real method returns a Task<Void> that completes once
     * subscribed.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
