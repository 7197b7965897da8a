/*
 * Abstract binding for a settings screen layout that exposes a back icon and four cards as final
 * fields, which the generated subclass fills.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AcitivitySettingsBinding extends ViewDataBinding {

    public final ImageView backIcon;
    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView fourthCard;
    public final CardView thirdCard;

    /**
     * Each argument goes into the field of the same name; the subclass decides which view slot is
     * passed for each one.
     */
    public AcitivitySettingsBinding(
            DataBindingComponent dataBindingComponent,
            View view,
            ImageView backIcon,
            CardView firstCard,
            CardView secondCard,
            CardView fourthCard,
            CardView thirdCard
    ) {
        // Zero here means the binding observes no data fields.
        super(dataBindingComponent, view, 0);

        this.backIcon = backIcon;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.fourthCard = fourthCard;
        this.thirdCard = thirdCard;
    }
}
