// Stand-in for the EasyAdapter library (not served by the registry): only the members the project
// calls.
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    /** The holder's position in the adapter. */
    public int b() {
        return getBindingAdapterPosition();
    }
}
