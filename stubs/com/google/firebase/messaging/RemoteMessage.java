// Stand-in for Firebase Messaging's RemoteMessage: a push message (data map, optional notification).
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A received message: the sender, the data map and, if it has one, the notification block. */
public class RemoteMessage {

    /** Intent extras of a message delivered to a FirebaseMessagingService. */
    static final String EXTRA_FROM = "from";
    static final String EXTRA_MESSAGE_ID = "google.message_id";
    static final String EXTRA_TITLE = "gcm.notification.title";
    static final String EXTRA_BODY = "gcm.notification.body";

    /** The notification block of a message. */
    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    /** Builds a message, e.g. for a test handing it to onMessageReceived. */
    public static class Builder {

        private final String from;
        private final Map<String, String> data = new LinkedHashMap<>();
        private String messageId;
        private Notification notification;

        /** @param from the sender, e.g. "/topics/1025.1.0" */
        public Builder(String from) {
            this.from = from;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        /** Gives the message a notification block. */
        public Builder setNotification(String title, String body) {
            notification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(from, messageId, data, notification);
        }
    }

    private final String from;
    private final String messageId;
    private final Map<String, String> data;
    private final Notification notification;

    RemoteMessage(String from, String messageId, Map<String, String> data, Notification notification) {
        this.from = from;
        this.messageId = messageId;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
        this.notification = notification;
    }

    /**
     * A message from a service intent: "from", "google.message_id", "gcm.notification.title" and
     * "gcm.notification.body" extras, every other String extra being data.
     */
    static RemoteMessage fromIntent(Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        Builder builder = new Builder(extras.getString(EXTRA_FROM));
        builder.setMessageId(extras.getString(EXTRA_MESSAGE_ID));
        if (extras.containsKey(EXTRA_TITLE) || extras.containsKey(EXTRA_BODY)) {
            builder.setNotification(extras.getString(EXTRA_TITLE), extras.getString(EXTRA_BODY));
        }
        for (String key : extras.keySet()) {
            if (key.equals(EXTRA_FROM) || key.equals(EXTRA_MESSAGE_ID) || key.equals(EXTRA_TITLE)
                    || key.equals(EXTRA_BODY)) {
                continue;
            }
            String value = extras.getString(key);
            if (value != null) builder.addData(key, value);
        }
        return builder.build();
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    /** The data map (empty if none). */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification block, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }
}
