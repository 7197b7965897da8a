// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class Uploader {
    public EventStore c;
    public ClientHealthMetricsStore i;
}
