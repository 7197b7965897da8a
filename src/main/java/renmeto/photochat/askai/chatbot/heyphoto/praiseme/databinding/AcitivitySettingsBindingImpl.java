/*
 * Builds the settings-screen binding. mapBindings places the root and six mapped views into a
 * seven-slot array, and five of those slots are handed to the base class. There are no variables
 * or observed fields, so the binding cycle only sets and clears a dirty flag.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AcitivitySettingsBindingImpl extends AcitivitySettingsBinding {

    /**
     * Each view id is mapped to its slot: six ids fill slots 1 to 6 and the root takes slot 0, for
     * 7 slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(2131362097, 1);
        sViewsWithIds.put(2131361893, 2);
        sViewsWithIds.put(2131362436, 3);
        sViewsWithIds.put(2131362249, 4);
        sViewsWithIds.put(2131362267, 5);
        sViewsWithIds.put(2131362313, 6);
    }

    public AcitivitySettingsBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private AcitivitySettingsBindingImpl(DataBindingComponent component, View view,
                                         Object[] objects) {
        // Slot 2 is the back icon. The cards come from slots 4, 5, 6 and 3 in that order, so
        // thirdCard receives the view in slot 3 and fourthCard the view in slot 6.
        super(component, view, (ImageView) objects[2],
                (CardView) objects[4],
                (CardView) objects[5],
                (CardView) objects[6],
                (CardView) objects[3]);
        this.dirtyFlags = -1L;
        // Views without a field are still cast, which checks the layout's view types
        ImageView imageView1 = (ImageView) objects[1];
        ConstraintLayout rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag((Object) null);
        setRootTag(view);
        // Set to 1 so the first scheduled rebind runs once and then clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag is the whole job.
        // hasPendingBindings then reports false until invalidateAll runs.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
