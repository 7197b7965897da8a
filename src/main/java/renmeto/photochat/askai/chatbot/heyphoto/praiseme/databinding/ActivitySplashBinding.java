/*
 * Holds final references to the splash layout's LottieAnimationView and root ConstraintLayout. The
 * constructor stores both and passes 0 to ViewDataBinding, so no observable fields are tracked.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  public final LottieAnimationView lottieView;

  public final ConstraintLayout rootLayout;

  public ActivitySplashBinding(DataBindingComponent _bindingComponent,
      View _root, LottieAnimationView lottieView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.lottieView = lottieView;
    this.rootLayout = rootLayout;
  }
}
