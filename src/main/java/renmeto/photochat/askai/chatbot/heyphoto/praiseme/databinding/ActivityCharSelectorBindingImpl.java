/*
 * Builds the character-selector binding from an inflated view tree. A static table maps 32 view
 * ids to slots 1 to 32, mapBindings collects them with the root at slot 0, and nine slots become
 * base-class fields. The private constructor then casts every remaining slot, records itself on
 * the root view and schedules one rebind. Since the layout has no variables or observed fields,
 * that rebind only clears the dirty flag.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCharSelectorBindingImpl extends ActivityCharSelectorBinding {

    /**
     * Maps each view id to its slot index; 32 entries plus the root give the array length of 33.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(2131362097, 1);
        sViewsWithIds.put(2131361893, 2);
        sViewsWithIds.put(2131361928, 3);
        sViewsWithIds.put(2131361929, 4);
        sViewsWithIds.put(2131362412, 5);
        sViewsWithIds.put(2131362059, 6);
        sViewsWithIds.put(2131362029, 7);
        sViewsWithIds.put(2131361869, 8);
        sViewsWithIds.put(2131362044, 9);
        sViewsWithIds.put(2131362355, 10);
        sViewsWithIds.put(2131361963, 11);
        sViewsWithIds.put(2131361948, 12);
        sViewsWithIds.put(2131362135, 13);
        sViewsWithIds.put(2131362258, 14);
        sViewsWithIds.put(2131362259, 15);
        sViewsWithIds.put(2131362260, 16);
        sViewsWithIds.put(2131362366, 17);
        sViewsWithIds.put(2131362367, 18);
        sViewsWithIds.put(2131362038, 19);
        sViewsWithIds.put(2131362039, 20);
        sViewsWithIds.put(2131362079, 21);
        sViewsWithIds.put(2131362080, 22);
        sViewsWithIds.put(2131362133, 23);
        sViewsWithIds.put(2131362134, 24);
        sViewsWithIds.put(2131362219, 25);
        sViewsWithIds.put(2131362220, 26);
        sViewsWithIds.put(2131362063, 27);
        sViewsWithIds.put(2131362064, 28);
        sViewsWithIds.put(2131362310, 29);
        sViewsWithIds.put(2131362311, 30);
        sViewsWithIds.put(2131362221, 31);
        sViewsWithIds.put(2131362222, 32);
    }

    public ActivityCharSelectorBindingImpl(DataBindingComponent component, View view) {
        // The null argument means the layout maps no included sub-layouts.
        this(component, view, mapBindings(component, view, 33, null, sViewsWithIds));
    }

    private ActivityCharSelectorBindingImpl(DataBindingComponent component, View view,
                                            Object[] objects) {
        // The base class takes nine views in this argument order: slots 8, 2, 12, 11, 7, 9, 6, 13
        // and 10. Swapping two of them would give a field the wrong view, and a view of the wrong
        // type makes its cast throw here.
        super(component, view, (TextView) objects[8], (ImageView) objects[2], (TextView) objects[12],
                (TextView) objects[11], (TextView) objects[7], (TextView) objects[9], (TextView) objects[6],
                (TextView) objects[13], (TextView) objects[10]);
        this.dirtyFlags = -1L;
        // Views without a field are still cast, which checks the layout's view types
        ConstraintLayout constraintLayout3 = (ConstraintLayout) objects[3];
        TextView textView4 = (TextView) objects[4];
        LinearLayout linearLayout19 = (LinearLayout) objects[19];
        TextView textView20 = (TextView) objects[20];
        LinearLayout linearLayout27 = (LinearLayout) objects[27];
        TextView textView28 = (TextView) objects[28];
        LinearLayout linearLayout21 = (LinearLayout) objects[21];
        TextView textView22 = (TextView) objects[22];
        ImageView imageView1 = (ImageView) objects[1];
        LinearLayout linearLayout23 = (LinearLayout) objects[23];
        TextView textView24 = (TextView) objects[24];
        LinearLayout linearLayout25 = (LinearLayout) objects[25];
        TextView textView26 = (TextView) objects[26];
        LinearLayout linearLayout31 = (LinearLayout) objects[31];
        TextView textView32 = (TextView) objects[32];
        ConstraintLayout constraintLayout14 = (ConstraintLayout) objects[14];
        TextView textView15 = (TextView) objects[15];
        ImageView imageView16 = (ImageView) objects[16];
        LinearLayout linearLayout29 = (LinearLayout) objects[29];
        TextView textView30 = (TextView) objects[30];
        LinearLayout linearLayout17 = (LinearLayout) objects[17];
        TextView textView18 = (TextView) objects[18];
        ImageView imageView5 = (ImageView) objects[5];
        ConstraintLayout rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root view.
        rootLayout.setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            // A non-zero flag marks a pending rebind; requestRebind schedules executeBindings to
            // run.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, executing only resets the flag to 0.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll, or construction, and the next executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Marks everything dirty again and asks for another rebind.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observed fields are registered, so none can change.
        return false;
    }
}
