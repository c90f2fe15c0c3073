// Stand-in for Firebase Messaging's FirebaseMessaging: the app's token and its topic subscriptions.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * One token per running app, made on first use; subscribed topics are recorded, in order, and
 * can be read back with getSubscribedTopics(). No message is ever sent.
 */
public class FirebaseMessaging {

    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private static FirebaseMessaging instance;

    private final FirebaseApp app;
    private final Set<String> topics = new LinkedHashSet<>();
    private String token;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        return Tasks.forResult(token);
    }

    /** Records the topic; a name outside [a-zA-Z0-9-_.~%]{1,900} fails. */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        String name = topicName(topic);
        if (name == null) return Tasks.forException(invalid(topic));
        topics.add(name);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        String name = topicName(topic);
        if (name == null) return Tasks.forException(invalid(topic));
        topics.remove(name);
        return Tasks.forResult(null);
    }

    /** The topics subscribed now, in the order they were first subscribed. */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }

    private static String topicName(String topic) {
        if (topic == null) return null;
        String name = topic.startsWith("/topics/") ? topic.substring("/topics/".length()) : topic;
        return TOPIC.matcher(name).matches() ? name : null;
    }

    private static IllegalArgumentException invalid(String topic) {
        return new IllegalArgumentException("Invalid topic name: " + topic);
    }
}
