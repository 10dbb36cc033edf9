// Stand-in for Firebase's com.google.firebase.FirebaseApp (not served): no Firebase app is ever
// initialised here.
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {

    /** Always empty. */
    public static List<FirebaseApp> getApps(Context context) {
        return Collections.emptyList();
    }
}
