package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Chat screen: back arrow (l), continue button (m), root (n), input (o), message list (p), send
 * button (q), input bar (r), daily limit panel (s) and title (t), in ActivityChatBindingImpl's order.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
    public final ImageView l;
    public final TextView m;
    public final ConstraintLayout n;
    public final EditText o;
    public final RecyclerView p;
    public final ImageView q;
    public final LinearLayout r;
    public final ConstraintLayout s;
    public final TextView t;

    public ActivityChatBinding(DataBindingComponent component, View root, ImageView l, TextView m,
            ConstraintLayout n, EditText o, RecyclerView p, ImageView q, LinearLayout r, ConstraintLayout s,
            TextView t) {
        super(component, root, 0);
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
    }
}
