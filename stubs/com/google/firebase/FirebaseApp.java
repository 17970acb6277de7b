// Stand-in for Firebase's FirebaseApp: the app's one instance, holding its application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }
}
