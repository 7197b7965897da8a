// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.firebase.sessions;

public class SessionEvents {
    public static final SessionEvents b = new SessionEvents();

    public String b(SessionEvent event) {
        return String.valueOf(event);
    }
}
