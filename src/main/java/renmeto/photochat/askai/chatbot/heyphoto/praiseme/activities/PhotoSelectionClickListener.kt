/*
 * Handles clicks on PhotoSelectionActivity, where actionType chooses between closing, taking a
 * photo or picking from the gallery. The camera path checks the CAMERA permission first and calls
 * dispatchTakePicture only when it is granted. Otherwise it shows CameraPermissionDialog wired to
 * PhotoSelectionPermissionListener. Analytics event names depend on source: 0 gives the Selfie
 * variant and any other value the Photo variant.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs.CameraPermissionDialog
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class PhotoSelectionClickListener(val activity: PhotoSelectionActivity, val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                with(activity) {
                    finish()
                }
            }

            1 -> {
                with(activity) {
                    Utils.logEvent(if (source == 0) "SelfieClickTakePhoto" else "PhotoClickTakePhoto")
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        dispatchTakePicture()
                    } else {
                        Utils.logEvent(if (source == 0) "SelfieShowCameraPermissionPopup" else "PhotoShowCameraPermissionPopup")
                        // The popup settings come from a fresh XPopup builder. Their a and b flags
                        // are set to false and the settings are attached to the dialog before o()
                        // is called.
                        val builder = XPopup.Builder()
                        val popupInfo = builder.a
                        popupInfo.a = false
                        popupInfo.b = false
                        val callback = PhotoSelectionPermissionListener(this)
                        val dialog = CameraPermissionDialog(this)
                        dialog.clickListener = callback
                        dialog.a = popupInfo
                        dialog.o()
                    }
                }
            }

            else -> {
                with(activity) {
                    Utils.logEvent(if (source == 0) "SelfieClickFromGallery" else "PhotoClickFromGallery")
                    // Restricts the system picker to images; the chosen Uri goes to whatever
                    // callback pickMediaLauncher was registered with.
                    pickMediaLauncher.launch(PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
                }
            }
        }
    }
}
