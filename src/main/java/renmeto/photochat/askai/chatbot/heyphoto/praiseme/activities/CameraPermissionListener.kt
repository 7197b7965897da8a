package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs.CameraPermissionDialog
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class CameraPermissionListener(private val activity: PermissionsActivity) :
    CameraPermissionDialog.OnClickListener {
    override fun onGrant() {
        Utils.logEvent("PermissionsClickCameraPermissionPopupGrant")
        // If CAMERA is not yet granted, the system request runs with code 101; if it is already
        // granted, the app settings screen opens.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.CAMERA), 101
            )
        } else {
            Utils.openAppSettings(activity)
        }
    }

    /**
     * A denial only logs an event; no request is made.
     */
    override fun onDeny() {
        Utils.logEvent("PermissionsClickCameraPermissionPopupDeny")
    }
}
