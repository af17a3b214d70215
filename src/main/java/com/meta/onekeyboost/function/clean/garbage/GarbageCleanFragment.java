/*
 * Shows junk scan results as an always-expanded list, with the total size and a clean button. It
 * reads CleanViewModel from the hosting activity, so it sees the data the activity's scan stored.
 * It fills GarbageExpandableAdapter with the children and groups and observes selectedSize to
 * relabel the button as the selection changes. The fragment itself acts as the adapter's selection
 * listener.
 */
package com.meta.onekeyboost.function.clean.garbage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.click.AshTabClickListener;

import com.meta.onekeyboost.function.base.BaseFragment;
import com.meta.onekeyboost.function.base.BaseTaskActivity;
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageChildItem;
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageGroup;
import com.meta.onekeyboost.function.util.SizeFormatUtils;
import com.optimize.clean.onekeyboost.R;

import java.util.List;

public class GarbageCleanFragment extends BaseFragment implements GarbageExpandableAdapter.GarbageSelectionListener {
    public GarbageExpandableAdapter adapter;
    public ExpandableListView listView;
    public TextView actionButton = null;
    public TextView sizeText = null;
    public TextView typeText = null;
    public CleanViewModel viewModel;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter with the view so it is not retained past the view's lifetime;
        // onViewCreated builds a new one.
        this.adapter = null;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_clean_display, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Scoped to the activity rather than the fragment, so this is the same instance the scan
        // filled.
        this.viewModel = new ViewModelProvider(getActivity()).get(CleanViewModel.class);
        this.listView = (ExpandableListView) view.findViewById(R.id.expandable_view);
        this.actionButton = (TextView) view.findViewById(R.id.tv_action_but);
        this.sizeText = (TextView) view.findViewById(R.id.tv_file_size);
        this.typeText = (TextView) view.findViewById(R.id.tv_file_type);
        // totalSize must already hold a value, because unboxing a null would throw. The first part
        // fills sizeText and the second typeText; joined, they fill the button label.
        String[] formatSizeDecimalParts = SizeFormatUtils.formatSizeDecimalParts(this.viewModel.totalSize.getValue().longValue(), true);
        this.sizeText.setText(formatSizeDecimalParts[0]);
        this.typeText.setText(formatSizeDecimalParts[1]);
        this.actionButton.setText(this.sizeText.getResources().getString(R.string.remove_clean, formatSizeDecimalParts[0] + formatSizeDecimalParts[1]));
        this.listView.setNestedScrollingEnabled(true);
        GarbageExpandableAdapter garbageExpandableAdapter = new GarbageExpandableAdapter(getContext(), this);
        this.adapter = garbageExpandableAdapter;
        this.listView.setAdapter(garbageExpandableAdapter);
        this.listView.setGroupIndicator(null);
        List<List<GarbageChildItem>> children = this.viewModel.children.getValue();
        List<GarbageGroup> groups = this.viewModel.getGroups().getValue();
        // Each list is applied only if present, so a missing one leaves the adapter's default in
        // place.
        if (children != null) {
            this.adapter.children = children;
            this.adapter.notifyDataSetChanged();
        }
        if (groups != null) {
            this.adapter.groups = groups;
            this.adapter.notifyDataSetChanged();
        }
        // Runs after the groups are set so that getGroupCount covers them; every group starts
        // expanded, and the no-op group click listener keeps them that way.
        for (int i = 0; i < this.adapter.getGroupCount(); i++) {
            this.listView.expandGroup(i);
        }
        this.listView.setOnGroupClickListener(new NoopGroupClickListener());
        this.actionButton.setOnClickListener(new AshTabClickListener(this, 1));
        // Observed with the view as lifecycle owner, so it ends with this view.
        this.viewModel.selectedSize.observe(getViewLifecycleOwner(), new SwitchObserver(this, 0));
        // Only a BaseTaskActivity host gets the result-page-shown report.
        if (getActivity() instanceof BaseTaskActivity) {
            ((BaseTaskActivity) getActivity()).trackScanResultPageShow();
        }
    }
}
