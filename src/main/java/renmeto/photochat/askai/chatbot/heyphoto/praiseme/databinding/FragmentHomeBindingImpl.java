/*
 * Builds the home screen's binding from an inflated root: mapBindings gathers views into a 5-slot
 * array via viewIdToIndex, and the private constructor casts three slots into the superclass
 * fields. It then clears slot 0's tag, records itself on the root, sets dirtyFlags to 1 and
 * requests a rebind, whose executeBindings only clears the flag again.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Four ids take slots 1 to 4, so with slot 0 the array needs 5 entries, the size passed to
     * mapBindings.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(2131362312, 1);
        viewIdToIndex.put(2131362405, 2);
        viewIdToIndex.put(2131362307, 3);
        viewIdToIndex.put(2131362250, 4);
    }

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

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into an array indexed as in viewIdToIndex
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }
    /**
     * Slot order differs from parameter order: greetingText comes from slot 4, subtitleText from
     * slot 3 and avatarImage from slot 1, so editing the table means editing these indexes too.
     */
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
