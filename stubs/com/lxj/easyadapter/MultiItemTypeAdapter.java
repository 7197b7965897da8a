// Stand-in for the EasyAdapter library (not served by the registry): only the members the project
// calls.
package com.lxj.easyadapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> {
    public interface OnItemClickListener {
        void a(int position);
    }

    /** Header views shown before the items. */
    public final List<View> e = new ArrayList<>();
    public OnItemClickListener h;
}
