/*
 * Builds the chat-screen binding. mapBindings fills an eleven-slot array from the view tree, the
 * private constructor passes nine of those slots, including the root itself, to the base class,
 * and the rest are only cast. The layout has no variables or observed fields, so the binding cycle
 * only flips a dirty flag.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityChatBindingImpl extends ActivityChatBinding {

    /**
     * Ten view ids mapped to slots 1 to 10; with the root at slot 0 the array has 11 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(2131362097, 1);
        sViewsWithIds.put(2131361893, 2);
        sViewsWithIds.put(2131362405, 3);
        sViewsWithIds.put(2131362270, 4);
        sViewsWithIds.put(2131361857, 5);
        sViewsWithIds.put(2131362309, 6);
        sViewsWithIds.put(2131362162, 7);
        sViewsWithIds.put(2131362308, 8);
        sViewsWithIds.put(2131362360, 9);
        sViewsWithIds.put(2131361958, 10);
    }

    public ActivityChatBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 11, null, sViewsWithIds));
    }

    private ActivityChatBindingImpl(DataBindingComponent component, View view,
                                    Object[] objects) {
        // In order, the slots passed are 2, 10, 0, 7, 4, 8, 6, 9 and 3. Slot 0 is the root
        // ConstraintLayout, so the root is also exposed through the base class, next to an
        // EditText and a RecyclerView. Slots 1 and 5 get no field.
        super(component, view, (ImageView) objects[2], (TextView) objects[10], (ConstraintLayout) objects[0], (EditText) objects[7], (RecyclerView) objects[4], (ImageView) objects[8], (LinearLayout) objects[6], (ConstraintLayout) objects[9], (TextView) objects[3]);
        this.dirtyFlags = -1L;
        // Views without a field are still cast, which checks the layout's view types
        LinearLayout linearLayout5 = (LinearLayout) objects[5];
        ImageView imageView1 = (ImageView) objects[1];
        ConstraintLayout rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's plain tag, then setRootTag records this binding on the root view.
        rootLayout.setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            // Set to 1 so the rebind requested next has pending work, which executeBindings then
            // clears.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No expressions exist, so executing bindings only resets the flag to 0.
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
        // Marks the binding dirty and schedules a rebind; the rebind changes no view.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
