// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.firebase.installations;

public class FirebaseInstallations {

    public void b() {
    }
}
