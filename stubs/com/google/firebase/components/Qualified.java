// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.firebase.components;

public final class Qualified<T> {
    public final Class<T> type;

    private Qualified(Class<T> type) {
        this.type = type;
    }

    public static <T> Qualified<T> a(Class<T> type) {
        return new Qualified<>(type);
    }
}
