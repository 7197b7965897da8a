/*
 * Creates and discards a measurement DeletionRequest builder without building it; the two other
 * methods have empty bodies.
 */
package app.privacy;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestHelper {

    public static void createDeletionBuilder() {
        new DeletionRequest.Builder();
    }

    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }
}
