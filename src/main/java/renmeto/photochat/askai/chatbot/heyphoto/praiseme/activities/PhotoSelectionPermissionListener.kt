/*
 * Handles the two buttons of the camera permission dialog for `PhotoSelectionActivity`. Each
 * button logs a Selfie event when `activity.source` is 0 and a Photo event otherwise. Grant
 * requests CAMERA with `activity.permissionRequestCode`, so the result reaches the activity's
 * `onRequestPermissionsResult`, which starts the camera when permission is granted.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.Manifest
import androidx.core.app.ActivityCompat
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs.CameraPermissionDialog
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class PhotoSelectionPermissionListener(private val activity: PhotoSelectionActivity) :
    CameraPermissionDialog.OnClickListener {
    override fun onGrant() {
        if (activity.source == 0) {
            Utils.logEvent("SelfieClickCameraPermissionPopupGrant")
        } else {
            Utils.logEvent("PhotoClickCameraPermissionPopupGrant")
        }
        ActivityCompat.requestPermissions(
            activity, arrayOf(Manifest.permission.CAMERA), activity.permissionRequestCode
        )
    }

    override fun onDeny() {
        if (activity.source == 0) {
            Utils.logEvent("SelfieClickCameraPermissionPopupDeny")
        } else {
            Utils.logEvent("PhotoClickCameraPermissionPopupDeny")
        }
    }
}
