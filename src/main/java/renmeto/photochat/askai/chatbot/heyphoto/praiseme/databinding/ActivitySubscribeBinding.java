/*
 * Holds final references to twenty views of the subscribe screen, grouped into header and price
 * text, navigation images, a paged carousel with its dot indicator, two plan layouts with their
 * titles and prices, a plan card, a feature row, a footer and legal text. The constructor copies
 * each argument into the field of the same name and passes 0 to ViewDataBinding, so no observable
 * fields are tracked. Many parameters share a type, TextView above all, so a caller that swaps two
 * of them still compiles and wires the wrong view to a field.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public abstract class ActivitySubscribeBinding extends ViewDataBinding {
  public final TextView headerText;

  public final ImageView backImage;

  public final ImageView closeImage;

  public final TextView priceText;

  public final SpringDotsIndicator dotsIndicator;

  public final LinearLayout featureLayoutOne;

  public final TextView featureTextOne;

  /**
   * The monthly plan is a ConstraintLayout while the yearly plan is a LinearLayout, so code
   * handling both must treat them as their common ViewGroup type.
   */
  public final ConstraintLayout planLayoutMonthly;

  public final LinearLayout planLayoutYearly;

  public final TextView planTitleMonthly;

  public final TextView planPriceMonthly;

  public final TextView planTitleYearly;

  public final ConstraintLayout planCardLayout;

  public final TextView planPriceYearly;

  public final LinearLayout footerLayout;

  public final TextView footerText;

  public final ViewPager pager;

  public final LinearLayout pagerContainer;

  public final TextView termsText;

  public final TextView privacyText;

  public ActivitySubscribeBinding(DataBindingComponent _bindingComponent,
      View _root, TextView headerText,
      ImageView backImage, ImageView closeImage, TextView priceText,
      SpringDotsIndicator dotsIndicator, LinearLayout featureLayoutOne,
      TextView featureTextOne, ConstraintLayout planLayoutMonthly,
      LinearLayout planLayoutYearly, TextView planTitleMonthly,
      TextView planPriceMonthly, TextView planTitleYearly,
      ConstraintLayout planCardLayout, TextView planPriceYearly,
      LinearLayout footerLayout, TextView footerText, ViewPager pager,
      LinearLayout pagerContainer, TextView termsText,
      TextView privacyText) {
    super(_bindingComponent, _root, 0);
    this.headerText = headerText;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.priceText = priceText;
    this.dotsIndicator = dotsIndicator;
    this.featureLayoutOne = featureLayoutOne;
    this.featureTextOne = featureTextOne;
    this.planLayoutMonthly = planLayoutMonthly;
    this.planLayoutYearly = planLayoutYearly;
    this.planTitleMonthly = planTitleMonthly;
    this.planPriceMonthly = planPriceMonthly;
    this.planTitleYearly = planTitleYearly;
    this.planCardLayout = planCardLayout;
    this.planPriceYearly = planPriceYearly;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.pager = pager;
    this.pagerContainer = pagerContainer;
    this.termsText = termsText;
    this.privacyText = privacyText;
  }
}
