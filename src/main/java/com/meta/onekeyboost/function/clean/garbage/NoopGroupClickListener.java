package com.meta.onekeyboost.function.clean.garbage;

import android.view.View;
import android.widget.ExpandableListView;

// Consumes group clicks so groups cannot be collapsed
public final class NoopGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // true marks the click handled, so ExpandableListView skips its own expand or collapse
        // toggle.
        return true;
    }
}
