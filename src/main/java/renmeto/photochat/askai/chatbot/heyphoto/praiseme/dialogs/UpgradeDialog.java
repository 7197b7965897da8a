/*
 * Centered XPopup dialog that leads the user to a subscription screen. getImplLayoutId supplies
 * the layout, and l() gives the subscribe text view a PopupClickListener with code 2 and this
 * dialog.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.dialogs;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R;

import app.popup.PopupClickListener;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.UpgradeCallback;

/**
 * 升级引导Dialog
 */
public final class UpgradeDialog extends CenterPopupView {


    public UpgradeCallback upgradeCallback;

    public UpgradeDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_upgrade;
    }

    @Override
    public final void l() {
        TextView tv_to_subscribe = findViewById(R.id.tv_to_subscribe);
        // Code 2 tells this click apart from the camera dialog's codes 0 and 1, which use the same
        // listener class.
        tv_to_subscribe.setOnClickListener(new PopupClickListener(2, this));
    }
}
