// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
