/*
 * Provides the concrete splash binding, forwarding the animation view and root layout to
 * ActivitySplashBinding and keeping one dirtyFlags field for rebind bookkeeping. invalidateAll
 * sets it and calls requestRebind, executeBindings clears it with nothing else to evaluate, and
 * hasPendingBindings tests it. There are no variables or observed fields, so setVariable and
 * onFieldChange answer false for any input.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    /**
     * Pairs five view ids with slots 1 to 5; a SparseIntArray holds one slot per key, so the ids
     * must stay distinct.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(2131362097, 1);
        viewIdToIndex.put(2131362098, 2);
        viewIdToIndex.put(2131362130, 3);
        viewIdToIndex.put(2131362261, 4);
        viewIdToIndex.put(2131361955, 5);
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

    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, LottieAnimationView lottieView,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, lottieView, rootLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks the whole binding dirty at once, since dirtyFlags is the only state
            // it tracks.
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
        return false;
    }
}
