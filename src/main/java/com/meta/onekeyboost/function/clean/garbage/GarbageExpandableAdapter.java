/*
 * Adapts the junk scan's groups to an ExpandableListView. Each group row is a
 * GarbageGroupHeaderView. Each group's items appear inside a single child row, a GarbageGroupView
 * whose RecyclerView lists them. groups and children are parallel lists indexed by group position
 * and filled from outside. The header's check icon gets a GroupCheckClickListener, which reaches
 * back through listener to the owning GarbageCleanFragment, so listener must be that fragment.
 */
package com.meta.onekeyboost.function.clean.garbage;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meta.onekeyboost.function.clean.garbage.libary.CleanItemType;
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageChildItem;
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageGroup;
import com.meta.onekeyboost.function.util.SizeFormatUtils;
import com.optimize.clean.onekeyboost.R;

import java.util.ArrayList;
import java.util.List;

public final class GarbageExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public GarbageSelectionListener listener;
    /**
     * groups.get(i) and children.get(i) describe the same group, so both lists must keep the same
     * order and length.
     */
    public List<GarbageGroup> groups = new ArrayList<>();
    public List<List<GarbageChildItem>> children = new ArrayList<>();
    public interface GarbageSelectionListener {}

    public GarbageExpandableAdapter(Context context, GarbageSelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GarbageGroupView view;
         // A recycled view is reused only when it is a GarbageGroupView; anything else is replaced
         // by a new row, which is also what gets returned.
         if (convertView instanceof GarbageGroupView) {
            view = (GarbageGroupView)convertView;
        } else {
             view = new GarbageGroupView(this.context);
             convertView = view;
         }
        List<GarbageChildItem> bean = this.children.get(groupPosition);
        view.groupIndex = groupPosition;
        view.listener = this.listener;
        // Every call sets a new adapter and layout manager and copies the group's items in, so the
        // inner list reflects children as it is at this call.
        GarbageGroupView.GarbageItemAdapter adapter = view.new GarbageItemAdapter(view.context);
        view.gridView.setLayoutManager(new LinearLayoutManager(view.context));
        view.gridView.setAdapter(adapter);
        adapter.items.clear();
        adapter.items.addAll(bean);
        adapter.notifyDataSetChanged();
        adapter.host = view;

        return convertView;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GarbageGroupHeaderView view;
        if (convertView instanceof GarbageGroupHeaderView) {
            view = (GarbageGroupHeaderView) convertView;
        } else {
            view = new GarbageGroupHeaderView(this.context);
            convertView = view;
        }
        // The listener is rebuilt each time with this position, since a recycled header can be
        // shown for a different group.
        view.setCheckClickListener(new GroupCheckClickListener(this, groupPosition));
        GarbageGroup item = this.groups.get(groupPosition);

        if (item != null) {
            if (item.itemType != null) {
                // Each known type has its own icon and title; any other non-null type falls back
                // to the cache icon with the other_junk_files title.
                if (item.itemType == CleanItemType.CACHE_GARBAGE) {
                    view.holder.icon.setImageResource(R.mipmap.ic_rubbishclean_cache);
                    view.holder.title.setText(view.context.getResources().getString(R.string.system_cache));
                } else if (item.itemType == CleanItemType.AD_GARBAGE) {
                    view.holder.icon.setImageResource(R.mipmap.ic_rubbishclean_ad);
                    view.holder.title.setText(view.context.getResources().getString(R.string.other_advertising_rubbish));
                } else if (item.itemType == CleanItemType.UNLOAD_RESIDUE) {
                    view.holder.icon.setImageResource(R.mipmap.ic_rubbishclean_uninstall);
                    view.holder.title.setText(view.context.getResources().getString(R.string.residual_junks));
                } else if (item.itemType == CleanItemType.INSTALL_PACKAGE) {
                    view.holder.icon.setImageResource(R.mipmap.ic_rubbishclean_apk);
                    view.holder.title.setText(view.context.getResources().getString(R.string.obsolete_apks));
                } else {
                    view.holder.icon.setImageResource(R.mipmap.ic_rubbishclean_cache);
                    view.holder.title.setText(view.context.getResources().getString(R.string.other_junk_files));
                }
            }
        }
        long size = 0;
        // The size text is set only in display mode 1: a selected group shows its selected size,
        // otherwise its total. For example, with selectedSize 2,000,000 and totalSize 5,000,000,
        // the first is shown when the group is selected and the second when it is not.
        if (item.displayMode == 1) {
            if (item.selected) {
                size = item.selectedSize;
            } else {
                size = item.totalSize;
            }
            view.holder.number.setText(SizeFormatUtils.formatSizeDecimal(size, true));
        }

        // A selected group shows the chosen icon and the darker text colour; an unselected one
        // shows the default icon and the lighter colour.
        if (item.selected) {
            TextView numberView = view.holder.number;
            Resources res = view.getResources();
            numberView.setTextColor(res.getColor(R.color.black_alpha_80));
            view.holder.state.setImageResource(R.mipmap.ic_choose_chosen);
        } else {
            view.holder.state.setImageResource(R.mipmap.ic_choose_default);
            TextView numberView = view.holder.number;
            Resources res = view.getResources();
            numberView.setTextColor(res.getColor(R.color.black_alpha_40));
        }

        if (isExpanded && this.children != null && !this.children.isEmpty()) {
        }
        return  convertView;
    }

    @Override
    public final  boolean isChildSelectable(int groupPosition, int childPosition) {
        // A group whose item list is null or empty cannot be selected.
        List<GarbageChildItem> childData = children.get(groupPosition);
        if (childData == null || childData.isEmpty()) {
            return  false;
        }
        return true;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        List<GarbageChildItem> childData = children.get(groupPosition);
        return childData.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public final  int getChildrenCount(int groupPosition) {
        // While children has any entries, every group reports exactly one child row, because that
        // one row holds the group's whole item list. With children empty, no group has a child
        // row.
        if (children.isEmpty()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }
}
