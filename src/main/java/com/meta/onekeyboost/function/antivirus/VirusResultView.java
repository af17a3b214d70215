/*
 * Inflates the virus result layout into this frame, binds its recycler view and owns an adapter
 * whose rows use the recommend-uninstall message.
 */
package com.meta.onekeyboost.function.antivirus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ViewVirusResultBinding;

import com.optimize.clean.onekeyboost.R;

public final class VirusResultView extends FrameLayout {
    /**
     * 2 is not 1, so rows built by this adapter show the recommend-uninstall text.
     */
    public final VirusResultAdapter adapter = new VirusResultAdapter(2);
    public ViewVirusResultBinding binding;

    public VirusResultView(Context context) {
        super(context);
        // Inflated unattached and then added explicitly, so the layout becomes a child of this
        // frame.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_virus_result, this, false);
        addView(inflate);
        int i = R.id.virus_rv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.virus_rv);
        if (recyclerView != null) {
            this.binding = new ViewVirusResultBinding((ConstraintLayout) inflate, recyclerView);
        } else {
            // Thrown from the constructor, so the view cannot be created if the layout lacks
            // virus_rv.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
