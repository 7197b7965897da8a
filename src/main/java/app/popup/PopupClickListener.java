/*
 * Handles a click from one of two popup dialogs, and the kind given at construction picks the
 * branch. Kinds 0 and 1 treat the popup as a CameraPermissionDialog and report deny or grant to
 * its listener. Any other kind treats it as an UpgradeDialog, logs an event and starts
 * SubscribeActivity with source "function" from the callback's activity. Each branch calls the
 * dialog's e() before looking at its listener, and stops there when that listener or callback is
 * null. The kind must match the popup's real class, or the cast throws ClassCastException.
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.UpgradeCallback;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SubscribeActivity;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs.CameraPermissionDialog;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs.UpgradeDialog;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils;

public final class PopupClickListener implements View.OnClickListener {

    /**
     * The values 0 and 1 select the camera permission branches, and any other value, negative
     * included, selects the upgrade branch.
     */
    public final int kind;
    public final CenterPopupView popupView;
    
    public PopupClickListener(int kind, CenterPopupView popupView) {
        this.kind = kind;
        this.popupView = popupView;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                CameraPermissionDialog dialog = (CameraPermissionDialog) popupView;
                dialog.e();
                CameraPermissionDialog.OnClickListener clickListener = dialog.clickListener;
                if (clickListener != null) {
                    clickListener.onDeny();
                }
                return;
            }
            case 1: {
                CameraPermissionDialog dialog = (CameraPermissionDialog) popupView;
                dialog.e();
                CameraPermissionDialog.OnClickListener clickListener = dialog.clickListener;
                if (clickListener != null) {
                    clickListener.onGrant();
                }
                return;
            }
            default: {
                UpgradeDialog dialog = (UpgradeDialog) popupView;
                dialog.e();
                // A null callback skips both the log event and the navigation, though e() has
                // already run by this point.
                UpgradeCallback callback = dialog.upgradeCallback;
                if (callback != null) {
                    Utils.logEvent("ClickUpdateRequiredPopUpUpgrade");
                    Context context = callback.activity;
                    context.startActivity(new Intent(context, SubscribeActivity.class).putExtra("source", "function"));
                }
                return;
            }
        }
    }

}
