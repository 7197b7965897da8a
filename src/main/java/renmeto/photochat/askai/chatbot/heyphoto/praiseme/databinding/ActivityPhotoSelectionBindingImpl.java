/*
 * Supplies the concrete photo-selection binding; its constructor forwards five views unchanged to
 * ActivityPhotoSelectionBinding, and one dirtyFlags field tracks pending work. invalidateAll marks
 * it dirty and requests a rebind, executeBindings has no expressions to evaluate and only clears
 * the mark, and hasPendingBindings reads it. setVariable and onFieldChange always return false
 * because the binding declares neither variables nor observed fields.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ActivityPhotoSelectionBindingImpl extends ActivityPhotoSelectionBinding {

    /**
     * Gives each of five view ids its own slot, 1 to 5; a repeated key would overwrite the earlier
     * slot.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(2131362097, 1);
        viewIdToIndex.put(2131361893, 2);
        viewIdToIndex.put(2131362405, 3);
        viewIdToIndex.put(2131362250, 4);
        viewIdToIndex.put(2131362065, 5);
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

    public ActivityPhotoSelectionBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imageView,
            LinearLayout topLayout, ConstraintLayout rootLayout, LinearLayout bottomLayout, TextView titleText) {
        super(bindingComponent, root, imageView, topLayout, rootLayout, bottomLayout, titleText);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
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
