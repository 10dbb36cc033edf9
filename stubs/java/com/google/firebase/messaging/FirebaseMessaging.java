// Stand-in for FirebaseMessaging (com.google.firebase:firebase-messaging, not served here). Without
// a Firebase project no registration token can be issued: getToken's task never succeeds.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The device's registration token; this stand-in's task stays pending. */
    public Task<String> getToken() {
        return new TaskCompletionSource<String>().getTask();
    }
}
