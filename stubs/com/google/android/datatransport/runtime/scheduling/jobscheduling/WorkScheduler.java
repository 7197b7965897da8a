// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface WorkScheduler {
    void a(TransportContext context, int attempt);
}
