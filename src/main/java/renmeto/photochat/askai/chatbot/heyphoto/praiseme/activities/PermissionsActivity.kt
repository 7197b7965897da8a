/*
 * Shows whether camera and storage access are granted, as opened or unopened icons, and routes
 * clicks on the back icon and the camera card. The icons are read fresh from the system in
 * `onResume` and after a granted permission result, so changes made elsewhere, such as on the
 * settings screen, appear on return. A refused request with no rationale due sends the user to the
 * app settings screen through `Utils.openAppSettings`.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.lxj.xpopup.XPopup
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.AcitivityPermissionsBinding
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs.CameraPermissionDialog
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class PermissionsActivity : BaseActivity<AcitivityPermissionsBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.acitivity_permissions
    }

    override fun setupViews() {
        // Back finishes; the camera card opens the camera, or asks for the permission first.
        binding.backIcon.setOnClickListener(PermissionClickListener(this, 0))
        binding.card.setOnClickListener(PermissionClickListener(this, 1))
    }
    private val permissionClickListener = View.OnClickListener {
        when (it.id){
            R.id.backIcon -> {
                finish()
            }
            R.id.card -> {
                val builder = XPopup.Builder()
                val isViewMode = false
                val popupInfo = builder.a
                popupInfo.a = isViewMode
                val isDestroyOnDismiss = false
                popupInfo.b = isDestroyOnDismiss
                val cameraPermissionListener = CameraPermissionListener(this@PermissionsActivity)
                val cameraDialog = CameraPermissionDialog(this@PermissionsActivity)
                cameraDialog.clickListener = cameraPermissionListener
                cameraDialog.a = popupInfo
                cameraDialog.o()
            }
        }
    }
    /**
     * Nothing is cached: each call checks the current grant state of all three permissions.
     */
    private fun updatePermissionIcons() {
        //相机权限
        val cameraPermission = ContextCompat.checkSelfPermission(
            this@PermissionsActivity,
            Manifest.permission.CAMERA
        )
        //存储权限
        val writePermission = ContextCompat.checkSelfPermission(
            this@PermissionsActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readPermission = ContextCompat.checkSelfPermission(
            this@PermissionsActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The first icon reflects CAMERA alone.
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            binding.firstIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.ic_opened,
                    null
                )
            )
        } else {
            binding.firstIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.ic_unopened,
                    null
                )
            )
        }
        // The second icon is opened only when both storage permissions are granted. If either one
        // is missing, the icon is unopened.
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            binding.secondIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.ic_opened,
                    null
                )
            )
        } else {
            binding.secondIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.ic_unopened,
                    null
                )
            )
        }
    }

    /**
     * The request code is not checked, so every result delivered to this activity is handled,
     * including the 101 request from `CameraPermissionListener`. Only the first entry of
     * `grantResults` is examined.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // When the system will not show a rationale after a denial, the user is sent to the
            // app settings screen instead. A cancelled request names no permission and sends nobody.
            if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                Utils.openAppSettings(this@PermissionsActivity)
            }
        } else {
            // After a grant the icons change at once, without waiting for `onResume`.
            updatePermissionIcons()
        }
    }

    override fun onResume() {
        super.onResume()
        // Also refreshes after the user returns from the settings screen, which produces no
        // permission result here.
        updatePermissionIcons()
    }
}
