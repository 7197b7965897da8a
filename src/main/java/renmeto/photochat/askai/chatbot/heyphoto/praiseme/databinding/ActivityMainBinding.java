/*
 * Abstract binding for the main screen layout, holding a ConstraintLayout container and a
 * BottomNavigationView as final fields set once in the constructor.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final BottomNavigationView bottomNav;

    public ActivityMainBinding(
            DataBindingComponent dataBindingComponent,
            View view,
            ConstraintLayout constraintLayout,
            BottomNavigationView bottomNavigationView
    ) {
        // The third argument counts observed data fields, and there are none here.
        super(dataBindingComponent, view, 0);

        this.container = constraintLayout;
        this.bottomNav = bottomNavigationView;
    }
}
