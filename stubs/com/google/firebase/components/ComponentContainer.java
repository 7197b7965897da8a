// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentContainer {
    <T> T a(Class<T> type);

    <T> Provider<T> c(Class<T> type);

    <T> Set<T> d(Qualified<T> type);

    <T> T f(Qualified<T> type);
}
