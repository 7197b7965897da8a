// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface ClientHealthMetricsStore {
    void a();

    Object d();

    void e(long count, LogEventDropped.Reason reason, String logSource);
}
