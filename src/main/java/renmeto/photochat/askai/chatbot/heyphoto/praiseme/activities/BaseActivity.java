/*
 * Sets up the screen for every subclass: onCreate inflates the layout from getLayoutId, builds a
 * data binding over the content view's children, turns off night mode, applies window flags, and
 * then calls setupViews. A subclass overrides getLayoutId and setupViews. binding is assigned only
 * when the layout id is nonzero and is cleared again in onDestroy, so it can be read from
 * setupViews onward until the activity is destroyed.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    /**
     * A return of 0 makes onCreate skip inflation and binding, so binding stays null for such a
     * subclass.
     */
    public int getLayoutId() {
        return 0;
    }

    public T binding;

    public void setupViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getLayoutId() != 0) {
            int layoutId = getLayoutId();
            DataBinderMapperImpl mapper = new DataBinderMapperImpl();
            setContentView(layoutId);

            ViewDataBinding viewDataBinding;
            ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
            int childCount = parent.getChildCount();
            // A layout with a single root is bound from that one view. Otherwise every child of
            // the content frame is passed as an array so that the generated binder sees all roots.
            if (childCount == 1) {
                View view = parent.getChildAt(childCount - 1);
                viewDataBinding = mapper.getDataBinder(null, view, layoutId);
            } else {
                View[] views = new View[childCount];
                for (int i = 0; i < childCount; i++) views[i] = parent.getChildAt(i);
                viewDataBinding = mapper.getDataBinder(null, views, layoutId);
            }
            // The cast is unchecked, so the subclass's type argument must be the binding class
            // generated for the layout it returns.
            binding = (T) viewDataBinding;

        }

        // Set the default night mode to MODE_NIGHT_NO and re-apply it to every live delegate
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Runs last so that subclasses can use binding and the window settings already applied.
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
