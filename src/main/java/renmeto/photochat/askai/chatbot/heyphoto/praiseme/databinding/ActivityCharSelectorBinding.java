/*
 * Holds typed, final references to the character selector's views, each set once by the
 * constructor. The constructor's parameter order must match its caller exactly. Eight of the views
 * are TextViews, so a swapped pair still compiles but wires the wrong chip.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Character selector: the back button and the eight character chips, in the order of
 * ActivityCharSelectorBindingImpl's super call.
 */
public abstract class ActivityCharSelectorBinding extends ViewDataBinding {
    /**
     * The fields are listed in the constructor's order, not by chip number.
     */
    public final TextView fifthCharChip;
    public final ImageView backButton;
    public final TextView eighthCharChip;
    public final TextView secondCharChip;
    public final TextView thirdCharChip;
    public final TextView firstCharChip;
    public final TextView sixthCharChip;
    public final TextView seventhCharChip;
    public final TextView fourthCharChip;

    public ActivityCharSelectorBinding(DataBindingComponent component, View root, TextView fifthCharChip,
            ImageView backButton, TextView eighthCharChip, TextView secondCharChip, TextView thirdCharChip,
            TextView firstCharChip, TextView sixthCharChip, TextView seventhCharChip, TextView fourthCharChip) {
        // The 0 is the count of observable local fields, so ViewDataBinding tracks no data changes
        // for this layout.
        super(component, root, 0);
        this.fifthCharChip = fifthCharChip;
        this.backButton = backButton;
        this.eighthCharChip = eighthCharChip;
        this.secondCharChip = secondCharChip;
        this.thirdCharChip = thirdCharChip;
        this.firstCharChip = firstCharChip;
        this.sixthCharChip = sixthCharChip;
        this.seventhCharChip = seventhCharChip;
        this.fourthCharChip = fourthCharChip;
    }
}
