/*
 * Handles clicks on the permission screen and its camera dialog, with the index choosing both the
 * action and the type of target. Index 0 closes the PermissionsActivity. Index 1 opens the camera
 * at once when CAMERA is already granted; otherwise it logs an event and shows a
 * CameraPermissionDialog whose clicks go to a CameraPermissionListener. Any other index dismisses
 * a Dialog target.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs.CameraPermissionDialog;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils;

public final class PermissionClickListener implements View.OnClickListener {

    public final int index;
    /**
     * Is a PermissionsActivity for indices 0 and 1 and a Dialog otherwise; the casts in onClick
     * throw if these are mixed up.
     */
    public final Object target;

    public PermissionClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (index) {
            case 0: {
                Activity activity = (PermissionsActivity) target;
                activity.finish();
                break;
            }
            case 1: {
                PermissionsActivity permissionsActivity = (PermissionsActivity) target;

                if (ContextCompat.checkSelfPermission(permissionsActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Utils.openCamera(permissionsActivity);
                } else {
                    Utils.logEvent("PermissionsShowCameraPermissionPopup");
                    CameraPermissionListener grantListener = new CameraPermissionListener(permissionsActivity);

                    // Both flags of the builder's PopupInfo are set to Boolean.FALSE, and that
                    // same PopupInfo object is then assigned to the dialog.
                    XPopup.Builder builder = new XPopup.Builder();
                    Boolean falseValue = Boolean.FALSE;
                    PopupInfo popupInfo = builder.a;
                    popupInfo.a = falseValue;
                    popupInfo.b = falseValue;

                    CameraPermissionDialog permissionDialog = new CameraPermissionDialog(permissionsActivity);
                    permissionDialog.a = popupInfo;
                    // The grant listener is attached before the dialog is shown, so the first
                    // click already reaches it.
                    permissionDialog.clickListener = grantListener;

                    permissionDialog.o();
                }
                break;
            }
            default: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            }
        }

    }
}
