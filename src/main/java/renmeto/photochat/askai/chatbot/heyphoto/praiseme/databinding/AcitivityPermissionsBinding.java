/*
 * Abstract binding for a permissions screen layout that exposes four of its views as final fields,
 * which the generated subclass supplies by position.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AcitivityPermissionsBinding extends ViewDataBinding {

    public final ImageView backIcon;
    public final CardView card;
    public final ImageView firstIcon;
    public final ImageView secondIcon;

    /**
     * Arguments are stored by position, not by parameter name: the third becomes backIcon, the
     * fourth card, the fifth firstIcon and the sixth secondIcon.
     */
    public AcitivityPermissionsBinding(
            DataBindingComponent dataBindingComponent,
            View view,
            ImageView imageView, CardView cardView,
            ImageView secondIcon, ImageView imageView3
    ) {
        // The zero tells the base class that this binding observes no data fields.
        super(dataBindingComponent, view, 0);

        this.backIcon = imageView;
        this.card = cardView;
        this.firstIcon = secondIcon;
        this.secondIcon = imageView3;
    }
}
