/*
 * Builds the history screen's binding from an inflated root. The public constructor has
 * mapBindings collect views into a 13-slot array, and the private one casts chosen slots to the
 * types the superclass expects. After wiring, it clears the tag of the view in slot 0, stores
 * itself on the root with setRootTag, sets dirtyFlags and calls requestRebind, so an
 * executeBindings pass follows even though that pass only clears the flag.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {

    /**
     * Keys are view ids and values are slots 1 to 12 of the bindings array, which is why
     * mapBindings is asked for 13 entries; slot 0 is not among them.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(2131361971, 1);
        viewIdToIndex.put(2131362097, 2);
        viewIdToIndex.put(2131362405, 3);
        viewIdToIndex.put(2131361926, 4);
        viewIdToIndex.put(2131362024, 5);
        viewIdToIndex.put(2131362023, 6);
        viewIdToIndex.put(2131362271, 7);
        viewIdToIndex.put(2131362365, 8);
        viewIdToIndex.put(2131362406, 9);
        viewIdToIndex.put(2131361927, 10);
        viewIdToIndex.put(2131362362, 11);
        viewIdToIndex.put(2131362443, 12);
    }

    /**
     * Starts at -1, with every bit set, but the constructor overwrites it with 1 before requesting
     * the first rebind.
     */
    public long dirtyFlags = -1L;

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

    public FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into an array indexed as in viewIdToIndex
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdToIndex));
    }
    /**
     * Each argument is the slot that viewIdToIndex gave that view's id; for example, the id put
     * with slot 4 lands in bindings[4] and becomes backImage. A cast throws ClassCastException if
     * the layout gives that id a different view type.
     */
    private FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[7]
            , (TabLayout) bindings[11]
            , (ConstraintLayout) bindings[8]
            , (ViewPager2) bindings[12]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
