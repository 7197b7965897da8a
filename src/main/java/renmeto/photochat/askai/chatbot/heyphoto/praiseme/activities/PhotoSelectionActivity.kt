/*
 * Takes a photo from the camera or the photo picker and opens `ChatActivity` with it, together
 * with the `source`, `selectedPraise` and `selectedChar` values read from the intent. On the
 * camera path, a missing CAMERA grant first shows `CameraPermissionDialog`. A grant arrives in
 * `onRequestPermissionsResult` under `permissionRequestCode` and calls `dispatchTakePicture`. That
 * method makes an output file through `createImageFile`, which records `imagePath`.
 * `onActivityResult` then passes `imagePath` to `launchChatOrShowUpgrade`, which counts non-VIP
 * uses per type and day in the "time" preferences. When a type's count is used up, it shows
 * `UpgradeDialog` instead of starting the chat.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.lxj.xpopup.XPopup
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivityPhotoSelectionBinding
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs.CameraPermissionDialog
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs.UpgradeDialog
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class PhotoSelectionActivity : BaseActivity<ActivityPhotoSelectionBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_photo_selection
    }

    override fun setupViews() {
        // `source` defaults to 0. It selects the Selfie or Photo analytics events and is also the
        // `type` that keys the daily counter.
        source = intent.getIntExtra("source", defaultValue)
        selectedChar = intent.getIntExtra("selectedChar", 0)
        selectedPraise = intent.getIntExtra("selectedPraise", 0)
        // The back arrow, the camera and the gallery.
        binding.imageView.setOnClickListener(PhotoSelectionClickListener(this, 0))
        binding.topLayout.setOnClickListener(PhotoSelectionClickListener(this, 1))
        binding.bottomLayout.setOnClickListener(PhotoSelectionClickListener(this, 2))

        // Any nonzero `selectedChar` replaces the title with the anime string.
        if (selectedChar!=0){
            binding.titleText.text = getString(R.string.anime)
        }
    }

    var selectedChar = 0
    var selectedPraise = 0
    /**
     * Written by `createImageFile` and read after the camera returns. It stays null until a photo
     * file has been created.
     */
    private var imagePath: String? = null
    var source = defaultValue
    companion object {
        private const val defaultValue = 0
    }
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // `Locale.US` keeps the timestamp digits the same on any device locale. `createTempFile`
        // adds random digits before ".JPEG", so two files made in the same second still get
        // different names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // The app-specific pictures directory needs no storage permission. The `!!` throws if the
        // directory is unavailable.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val image = File.createTempFile(imageFileName, ".JPEG", storageDir)
        imagePath = image.absolutePath
        return image
    }

    // 调用相机拍摄照片
    fun dispatchTakePicture() {
        // 创建 Intent
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // With no app that handles image capture, nothing happens.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // If creation throws, `photoFile` stays null and the camera is not started, though
                // any earlier `imagePath` is kept.
                photoFile = createImageFile() // 创建一个文件用来存储照片
            } catch (ex: IOException) {
                // 文件创建失败时不启动相机
            }

            photoFile?.let {
                // The authority must match the `FileProvider` declared for the package. The
                // content URI lets the camera app write into the app-private file.
                val photoURI = FileProvider.getUriForFile(this,
                        application.packageName + ".provider",
                        it)
                // With `EXTRA_OUTPUT` the image is written to the file rather than returned in the
                // result intent, which is why the path is kept in `imagePath`.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI) // 指定照片输出文件
                startActivityForResult(takePictureIntent, captureRequestCode) // 启动相机
            }
        }
    }
    /**
     * Public so `PhotoSelectionPermissionListener` can use it in its CAMERA request.
     * `onRequestPermissionsResult` acts only on this code.
     */
    val permissionRequestCode = 4

    /**
     * Only results with this code are handled in `onActivityResult`.
     */
    private val captureRequestCode = 1

    // Gallery picks are copied into the cache and pass the file name with sourceType 1, while
    // camera shots pass a file path with 0. A dismissed picker returns null and does nothing.
    val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ResultListener(this))

    fun launchChatOrShowUpgrade(base64: String, type: Int, sourceType: Int, selectedPraise: Int, selectedChar: Int) {
        // VIP users skip the counters entirely.
        if (SpUtils.isVip(this@PhotoSelectionActivity)) {
            startActivity(
                Intent(this@PhotoSelectionActivity, ChatActivity::class.java)
                    .putExtra("base64", base64)
                    .putExtra("type", type)
                    .putExtra("sourceType", sourceType)
                    .putExtra("selectedPraise", selectedPraise)
                    .putExtra("selectedChar", selectedChar)
            )
        } else {
            // Example for one type: first use of the day reads 1, which is 2 or less, so the
            // counter is written as 2 and the chat starts. The second use reads 2, writes 3 and
            // starts. The third use reads 3, which is above 2, so the popup appears. Each type
            // therefore gets two uses per day.
            var limit = 1L
            val todayTime =
                SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) // 格式化当前时间
            val date =
                getSharedPreferences("time", MODE_PRIVATE).getString("date", "")
            // A stored date from another day, or none, leaves `limit` at 1, so the first use of a
            // new day always passes.
            if (date == todayTime) {
                limit = getSharedPreferences("time", MODE_PRIVATE).getLong(
                    "today_usage_" + type,
                    1
                )
            }
            if (limit <= 2) {
                val todayTime2 =
                    SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) // 格式化当前时间
                // On a new day, the date is rewritten, the other type's count from an earlier day
                // is dropped and this counter is reset to 2. On the same day, the counter is
                // incremented.
                if (getSharedPreferences("time", MODE_PRIVATE).getString(
                        "date",
                        ""
                    ) != todayTime2
                ) {
                    getSharedPreferences("time", MODE_PRIVATE)
                        .edit()
                        .putString(
                            "date", todayTime2
                        ).remove("today_usage_" + (1 - type)).putLong("today_usage_" + type, 2).apply()
                } else {
                    var dailyCount = getSharedPreferences("time", MODE_PRIVATE)
                        .getLong("today_usage_" + type, 1)
                    dailyCount++
                    getSharedPreferences("time", MODE_PRIVATE)
                        .edit()
                        .putLong("today_usage_" + type, dailyCount).apply()
                }
                startActivity(
                    Intent(this@PhotoSelectionActivity, ChatActivity::class.java)
                        .putExtra("base64", base64)
                        .putExtra("type", type)
                        .putExtra("sourceType", sourceType)
                        .putExtra("selectedPraise", selectedPraise)
                        .putExtra("selectedChar", selectedChar)
                )
            } else {
                // Past the limit, the upgrade popup opens with `UpgradeCallback`, and the chat is
                // not started.
                Utils.logEvent("ShowUpdateRequiredPopUp")
                val builder = XPopup.Builder()
                val isViewMode = false
                val popupInfo = builder.a
                popupInfo.a = isViewMode
                val isDestroyOnDismiss = false
                popupInfo.b = isDestroyOnDismiss
                val upgradeDialog = UpgradeDialog(this@PhotoSelectionActivity)
                upgradeDialog.upgradeCallback = UpgradeCallback(this@PhotoSelectionActivity)
                upgradeDialog.a = popupInfo
                upgradeDialog.o()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture, or any other request code, is ignored.
        if (resultCode == RESULT_OK && requestCode == captureRequestCode) {

            if (imagePath.isNullOrEmpty()){
                // With no recorded path, this triggers the click handler set on `bottomLayout`
                // instead of the chat.
                binding.bottomLayout.performClick()
            }else{
                // `source` is passed as the type, so the camera shot counts against that type's
                // daily allowance.
                launchChatOrShowUpgrade(imagePath!!, source, 0, selectedPraise, selectedChar)
            }
        }
    }

    private val photoSelectionClickListener = View.OnClickListener { view ->
        if (view.id == R.id.top_layout) {
            finish()
        } else if (view.id == R.id.bottom_layout) {
            if (source == 0) {
                Utils.logEvent("SelfieClickAlbum")
            } else {
                Utils.logEvent("PhotoClickAlbum")
            }

            pickMediaLauncher.launch(PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
        } else if (view.id == R.id.imageView) {
            if (source == 0) {
                Utils.logEvent("SelfieClickCamera")
            } else {
                Utils.logEvent("PhotoClickCamera")
            }
            val cameraPermission = ContextCompat.checkSelfPermission(
                this@PhotoSelectionActivity,
                Manifest.permission.CAMERA
            )

            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePicture()
            } else {
                val builder = XPopup.Builder()
                val isViewMode = false
                val popupInfo = builder.a
                popupInfo.a = isViewMode
                val isDestroyOnDismiss = false
                popupInfo.b = isDestroyOnDismiss
                val cameraPermissionListener = PhotoSelectionPermissionListener(
                    this@PhotoSelectionActivity,
                )
                val cameraDialog = CameraPermissionDialog(this@PhotoSelectionActivity)
                cameraDialog.clickListener = cameraPermissionListener
                cameraDialog.a = popupInfo
                cameraDialog.o()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only a grant of the first requested permission starts the camera.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限通过，调用拍照
                dispatchTakePicture()
            } else {
                // With a rationale due, or after a cancelled request (no permission named), nothing
                // happens; otherwise the app settings screen is opened.
                if (permissions.isEmpty() || shouldShowRequestPermissionRationale(permissions[0])) {
                } else {
                    Utils.openAppSettings(this@PhotoSelectionActivity)
                }
            }
        }
    }
}
