/*
 * Toggles a whole garbage group when its header check icon is tapped. It flips the group's flag in
 * the view model. It then toggles each child whose flag still equals the old group value, so all
 * children end up matching the group, and finally redraws the list.
 */
package com.meta.onekeyboost.function.clean.garbage;

import android.view.View;

import com.meta.onekeyboost.function.clean.garbage.libary.GarbageChildItem;
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageGroup;

import java.util.List;

public final class GroupCheckClickListener implements View.OnClickListener {
    public final GarbageExpandableAdapter adapter;
    public final int groupIndex;

    public GroupCheckClickListener(GarbageExpandableAdapter adapter, int groupIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
    }

    @Override
    public final void onClick(View it) {
        // The adapter's listener must be a GarbageCleanFragment, or this cast fails.
        GarbageCleanFragment fragment = (GarbageCleanFragment) this.adapter.listener;
        List<GarbageGroup> groupList = fragment.viewModel.getGroups().getValue();
        List<List<GarbageChildItem>> childList = fragment.viewModel.children.getValue();
        if (groupList != null && childList != null) {
            boolean groupSelected = groupList.get(groupIndex).selected;
            groupList.get(groupIndex).selected = !groupSelected;
            List<GarbageChildItem> itemList = childList.get(groupIndex);
            int i = 0;

            for(int size = itemList.size(); i < size; ++i) {
                boolean isChildSelected = itemList.get(i).selected;
                // For example, a selected group with children true, false, true becomes
                // unselected. toggleChild runs for children 0 and 2, leaving all three false.
                if (isChildSelected == groupSelected) {
                    fragment.viewModel.toggleChild(groupIndex, i);
                }
            }

            fragment.adapter.notifyDataSetChanged();
        }

    }
}
