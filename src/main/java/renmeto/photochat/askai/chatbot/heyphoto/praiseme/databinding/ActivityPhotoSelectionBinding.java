/*
 * Holds final references to five views of the photo-selection layout: an image, a title text, a
 * root ConstraintLayout and two LinearLayouts. The constructor sets them once, so subclasses and
 * callers reach them without view lookups.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhotoSelectionBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final LinearLayout topLayout;

  public final ConstraintLayout rootLayout;

  public final LinearLayout bottomLayout;

  public final TextView titleText;

  public ActivityPhotoSelectionBinding(DataBindingComponent _bindingComponent,
      View _root, ImageView imageView,
      LinearLayout topLayout, ConstraintLayout rootLayout,
      LinearLayout bottomLayout, TextView titleText) {
    // The 0 is the count of observable fields, so ViewDataBinding sets up no field listeners for
    // this binding.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.topLayout = topLayout;
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
  }
}
