/*
 * Gives the main screen's binding. Its constructor hands a ConstraintLayout container and a
 * BottomNavigationView straight to ActivityMainBinding. With no variables and no observed fields,
 * its only state is dirtyFlags: invalidateAll sets it to 1 and asks ViewDataBinding to rebind,
 * that rebind reaches executeBindings, which just clears it, and hasPendingBindings reports
 * whether it is still non-zero.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(2131362205, 1);
        viewIdToIndex.put(2131362203, 2);
    }

    /**
     * Zero means nothing is pending; each method below reads or writes it only while holding this
     * object's lock.
     */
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

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout container,
            BottomNavigationView bottomNavigation) {
        super(bindingComponent, root, container, bottomNavigation);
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
