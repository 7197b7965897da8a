// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Utils {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();
}
