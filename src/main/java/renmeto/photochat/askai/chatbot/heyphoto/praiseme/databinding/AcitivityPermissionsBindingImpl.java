/*
 * Builds the permissions-screen binding from an inflated view tree. A static table maps six view
 * ids to array slots, mapBindings fills an array with the views it finds, and the private
 * constructor passes chosen slots to the base class. The layout has no variables and no observed
 * fields, so binding only clears a dirty flag.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AcitivityPermissionsBindingImpl extends AcitivityPermissionsBinding {

    /**
     * Maps each view id to its slot index. Slot 0 is kept for the root view, so six entries plus
     * the root give the array length of 7 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(2131362097, 1);
        sViewsWithIds.put(2131361893, 2);
        sViewsWithIds.put(2131361911, 3);
        sViewsWithIds.put(2131361912, 4);
        sViewsWithIds.put(2131362353, 5);
        sViewsWithIds.put(2131362354, 6);
    }

    public AcitivityPermissionsBindingImpl(DataBindingComponent component, View view) {
        // The null argument means the layout has no included sub-layouts to map.
        this(component, view, mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private AcitivityPermissionsBindingImpl(DataBindingComponent component, View view,
                                            Object[] objects) {
        // Slots 2, 3, 4 and 6 become the base fields in that order; slots 1 and 5 get no field.
        super(component, view, (ImageView) objects[2], (CardView) objects[3], (ImageView) objects[4],
                (ImageView) objects[6]);
        this.dirtyFlags = -1L;
        // Views without a field are still cast, which checks the layout's view types
        ImageView imageView1 = (ImageView) objects[1];
        CardView cardView5 = (CardView) objects[5];
        ConstraintLayout rootLayout = (ConstraintLayout) objects[0];
        // The root's plain tag is cleared, then setRootTag records this binding on the root view
        // so it can be found from that view later.
        rootLayout.setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            // A non-zero flag means a rebind is pending. requestRebind then schedules
            // executeBindings, which sets it back to 0.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables, so every variable id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
}
