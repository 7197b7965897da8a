/*
 * Centered XPopup dialog that guides the user toward granting camera permission. getImplLayoutId
 * supplies the layout that XPopup inflates, and l() then attaches PopupClickListener instances to
 * the start and cancel text views. The public clickListener field carries the grant and deny
 * callbacks for whoever assigns it.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R;

import app.popup.PopupClickListener;

/**
 * 相机权限引导弹窗
 */
public final class CameraPermissionDialog extends CenterPopupView {

    /**
     * 点击监听器
     */
    public interface OnClickListener {

        void onGrant();

        void onDeny();
    }


    public OnClickListener clickListener;

    public CameraPermissionDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_camera_permission;
    }

    @Override
    public final void l() {
        // findViewById only finds these views after the layout from getImplLayoutId has been
        // inflated into the popup.
        TextView tv_start = findViewById(R.id.tv_start);
        // Code 0 marks the start button and code 1 the cancel button, so one listener class can
        // handle both clicks.
        tv_start.setOnClickListener(new PopupClickListener(0, this));

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new PopupClickListener(1, this));
    }
}
