/*
 * Wraps a FirebaseInstallations object as a Runnable so an executor can call its b() method. Both
 * the stored object and kind are fixed at construction. Every value of kind reaches the same b()
 * call on the same object.
 */
package app.installer;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsTask implements Runnable {
    public final FirebaseInstallations installations;
    public final int kind;
    public InstallationsTask(FirebaseInstallations firebaseInstallations, int i) {
        this.kind = i;
        this.installations = firebaseInstallations;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FirebaseInstallations firebaseInstallations = installations;
                firebaseInstallations.b();
                return;
            default:
                FirebaseInstallations instance = installations;
                instance.b();
                return;
        }
    }
}
