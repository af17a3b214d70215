/*
 * Stand-in for Simple Mobile Tools commons' selectable list adapter, MyRecyclerViewAdapter (not
 * served by any registry): a set of selected positions over a list of items.
 */
package com.simplemobiletools.commons.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class MyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Selected positions. */
    public final Set<Integer> selectedKeys = new LinkedHashSet<>();
    /** Positions before the first item (headers); none here. */
    public int positionOffset = 0;
    /** Last long-pressed position, -1 for none. */
    public int lastLongPressedItem = -1;
    protected final List<Object> items = new ArrayList<>();

    /** Count of selectable items. */
    public int getSelectableItemCount() { return items.size(); }

    /** Ends the selection. */
    public void finishActMode() {
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    /** Selects or unselects one position. */
    public void toggleItemSelection(boolean select, int position, boolean updateTitle) {
        if (select) selectedKeys.add(position); else selectedKeys.remove(position);
        if (updateTitle) notifyItemChanged(position);
    }

    /** Redraws after a selection change. */
    public void updateTitle() { notifyDataSetChanged(); }

    @Override
    public int getItemCount() { return items.size(); }
}
