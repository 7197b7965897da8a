/*
 * Holds typed, final references to the chat screen's views, each set once by the constructor.
 * ChatTest drives the screen through them: it types into etInput, clicks sendButton, backIcon and
 * continueButton, and reads the visibility of inputBar and tvDailyLimit.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Chat screen, in ActivityChatBindingImpl's order: back arrow, continue button, root, input, message
 * list, send button, input bar, daily limit panel and title.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final TextView continueButton;
    public final ConstraintLayout rootLayout;
    public final EditText etInput;
    public final RecyclerView rvChat;
    public final ImageView sendButton;
    public final LinearLayout inputBar;
    /**
     * tvDailyLimit is a ConstraintLayout, not a TextView; in ChatTest it becomes visible as
     * inputBar goes, at the eighth free message.
     */
    public final ConstraintLayout tvDailyLimit;
    public final TextView titleText;

    public ActivityChatBinding(DataBindingComponent component, View root, ImageView backIcon,
            TextView continueButton, ConstraintLayout rootLayout, EditText etInput, RecyclerView rvChat,
            ImageView sendButton, LinearLayout inputBar, ConstraintLayout tvDailyLimit, TextView titleText) {
        // 0 observable local fields: nothing in this layout is watched for data changes.
        super(component, root, 0);
        this.backIcon = backIcon;
        this.continueButton = continueButton;
        this.rootLayout = rootLayout;
        this.etInput = etInput;
        this.rvChat = rvChat;
        this.sendButton = sendButton;
        this.inputBar = inputBar;
        this.tvDailyLimit = tvDailyLimit;
        this.titleText = titleText;
    }
}
