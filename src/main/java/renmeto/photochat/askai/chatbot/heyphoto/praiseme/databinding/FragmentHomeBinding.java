/*
 * Holds final references to the home screen's greeting text, subtitle text and avatar image, set
 * once by the constructor, which passes 0 to ViewDataBinding because there are no observable
 * fields. The static inflate method builds the binding from the fragment_home layout through
 * DataBindingUtil.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * A compile-time constant, so readers get 0 inlined at their own compile time.
   */
  public static final int defaultState = 0;

  public final TextView greetingText;

  public final TextView subtitleText;

  public final ImageView avatarImage;

  public FragmentHomeBinding(DataBindingComponent _bindingComponent,
      View _root, TextView greetingText,
      TextView subtitleText, ImageView avatarImage) {
    super(_bindingComponent, _root, 0);
    this.greetingText = greetingText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot);
  }
}
