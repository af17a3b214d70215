/*
 * Stand-in for Simple Mobile Tools commons' selectable list adapter (not served by any registry):
 * a set of selected positions over a list of items.
 */
package com.simplemobiletools.commons.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class e_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Selected positions. */
    public final Set<Integer> h = new LinkedHashSet<>();
    /** Last selected position, -1 for none. */
    public int k = -1;
    protected final List<Object> items = new ArrayList<>();

    /** Count of selectable items. */
    public int j() { return items.size(); }

    /** Clears the selection. */
    public void e() {
        h.clear();
        notifyDataSetChanged();
    }

    /** Selects or unselects one position. */
    public void n(boolean select, int position, boolean update) {
        if (select) h.add(position); else h.remove(position);
        if (update) notifyItemChanged(position);
    }

    /** Redraws after a selection change. */
    public void o() { notifyDataSetChanged(); }

    @Override
    public int getItemCount() { return items.size(); }
}
