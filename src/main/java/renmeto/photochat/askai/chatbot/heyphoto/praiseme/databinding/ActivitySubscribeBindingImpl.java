/*
 * Provides the concrete subscribe binding: its constructor forwards all twenty views to
 * ActivitySubscribeBinding in declaration order, and the static viewIdToIndex table pairs layout
 * ids with slot numbers. Pending work lives in one dirtyFlags field; invalidateAll sets it before
 * requesting a rebind, executeBindings clears it without evaluating any expression, and
 * hasPendingBindings tests it. setVariable and onFieldChange return false for every input, as the
 * binding has neither variables nor observed fields.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R;

public class ActivitySubscribeBindingImpl extends ActivitySubscribeBinding {

    /**
     * Twenty-three slots, 1 to 23, three more than the superclass has fields. Keys must stay distinct,
     * since a repeated put keeps only the last slot for that id.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(2131361944, 1);
        viewIdToIndex.put(2131362445, 2);
        viewIdToIndex.put(2131361913, 3);
        viewIdToIndex.put(2131361998, 4);
        viewIdToIndex.put(2131362265, 5);
        viewIdToIndex.put(2131362454, 6);
        viewIdToIndex.put(2131362456, 7);
        viewIdToIndex.put(2131362455, 8);
        viewIdToIndex.put(2131362118, 9);
        viewIdToIndex.put(2131362404, 10);
        viewIdToIndex.put(2131362116, 11);
        viewIdToIndex.put(2131362120, 12);
        viewIdToIndex.put(2131362119, 13);
        viewIdToIndex.put(2131362117, 14);
        viewIdToIndex.put(2131361958, 15);
        viewIdToIndex.put(2131362357, 16);
        viewIdToIndex.put(2131362031, 17);
        viewIdToIndex.put(2131362032, 18);
        viewIdToIndex.put(2131362035, 19);
        viewIdToIndex.put(2131361945, 20);
        viewIdToIndex.put(2131362036, 21);
        viewIdToIndex.put(2131362229, 22);
        // Unlike the twenty-two literal keys above, this key comes from the R class, so it follows
        // whatever id the build assigns to plan_card.
        viewIdToIndex.put(R.id.plan_card, 23);
    }

    public long dirtyFlags;

    // Clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    // True while any dirty flag is set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public ActivitySubscribeBindingImpl(DataBindingComponent bindingComponent, View root, TextView headerText,
            ImageView backImage, ImageView closeImage, TextView priceText, SpringDotsIndicator dotsIndicator,
            LinearLayout featureLayoutOne, TextView featureTextOne, ConstraintLayout planLayoutMonthly,
            LinearLayout planLayoutYearly, TextView planTitleMonthly, TextView planPriceMonthly,
            TextView planTitleYearly, ConstraintLayout planCardLayout, TextView planPriceYearly,
            LinearLayout footerLayout, TextView footerText, ViewPager pager, LinearLayout pagerContainer,
            TextView termsText, TextView privacyText) {
        // The argument order must match the superclass constructor exactly; neighbouring
        // parameters are often both TextViews or both LinearLayouts, so a swap would compile and
        // bind the wrong view.
        super(bindingComponent, root, headerText, backImage, closeImage, priceText, dotsIndicator, featureLayoutOne,
                featureTextOne, planLayoutMonthly, planLayoutYearly, planTitleMonthly, planPriceMonthly,
                planTitleYearly, planCardLayout, planPriceYearly, footerLayout, footerText, pager, pagerContainer,
                termsText, privacyText);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single set bit is the binding's whole dirty state; requestRebind then lets
            // ViewDataBinding schedule the executeBindings call that clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no observed field change calls for a rebind.
        return false;
    }
}
