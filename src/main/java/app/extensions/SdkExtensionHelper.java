/*
 * Reads the installed version of one platform SDK extension through the SdkExtensions API.
 */
package app.extensions;

import android.os.ext.SdkExtensions;

public final class SdkExtensionHelper {

    public static int getExtensionVersion() {
        // 1000000 is the AdServices extension
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
