// Stand-in for the XPopup library (not served by the registry): a popup drawn over the activity's
// content, with only the members the project calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends FrameLayout {
    public PopupInfo a;

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(128, 0, 0, 0));
        setClickable(true);
        setOnClickListener(v -> {
            if (a == null || Boolean.TRUE.equals(a.a)) {
                e();
            }
        });
    }

    public abstract int getImplLayoutId();

    /** Called once the layout is inflated, for the popup to find its views. */
    public void l() {
    }

    /** Shows the popup over the activity's content with its layout centred in it. */
    public void o() {
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.CENTER;
        getChildAt(0).setClickable(true);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        l();
    }

    /** Dismisses the popup. */
    public void e() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
