// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
