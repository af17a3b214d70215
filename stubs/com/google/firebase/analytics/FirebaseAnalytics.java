/*
 * Stand-in for Firebase Analytics: only the app instance id that the FCM token upload sends. The
 * served com.google.firebase:firebase-analytics needs Google Play services' measurement service,
 * which the host here (Robolectric) lacks: its getAppInstanceId() task never completes there, so
 * the token upload never reached the server. The id here is a random one made on first use and kept
 * in the app's own preferences, so it stays the same for the installation.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor();

    private FirebaseAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context);
        }
        return instance;
    }

    /** Completes on a worker thread with this installation's id. */
    public Task<String> getAppInstanceId() {
        // The real library can also complete this task with null when analytics storage consent is
        // denied, but this stub always completes it with an id.
        return Tasks.call(executor, () -> {
            SharedPreferences prefs = context.getSharedPreferences("app_instance", Context.MODE_PRIVATE);
            String id = prefs.getString("app_instance_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("app_instance_id", id).apply();
            }
            return id;
        });
    }
}
