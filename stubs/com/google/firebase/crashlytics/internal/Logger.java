// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    public static final Logger a = new Logger();

    public void b(String message, Throwable error) {
        Log.d("FirebaseCrashlytics", message, error);
    }
}
