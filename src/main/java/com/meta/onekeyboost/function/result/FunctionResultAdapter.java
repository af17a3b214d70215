/*
 * Shows function results in a RecyclerView, one row per FunctionResultBean in the public
 * functionResults list. onCreateViewHolder inflates item_result_complete and looks up its icon and
 * title children by hand to build an ImageTextItemBinding, which ResultViewHolder keeps.
 * onBindViewHolder reads the bean at the row position, sets its title and picks a success or error
 * icon. Callers fill functionResults directly, so the adapter only shows changes after the usual
 * RecyclerView notify calls.
 */
package com.meta.onekeyboost.function.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.optimize.clean.onekeyboost.R;

import java.util.ArrayList;

import app.binding.ImageTextItemBinding;

public final class FunctionResultAdapter extends RecyclerView.Adapter<FunctionResultAdapter.ResultViewHolder> {

    public final ArrayList<FunctionResultBean> functionResults = new ArrayList<>();

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_complete, parent, false);
        // missingId follows the lookup in progress, so a failed lookup names that ID in the
        // exception: iv_icon if the icon is absent, tv_title if only the title is absent.
        int missingId = R.id.iv_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (iconView != null) {
            missingId = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (titleText != null) {
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                ImageTextItemBinding binding = new ImageTextItemBinding((LinearLayout) view, iconView, titleText);
                return new ResultViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        FunctionResultBean bean = functionResults.get(position);
        holder.binding.titleText.setText(bean.title);

        // isSuccess alone picks the icon; the title is shown the same way in both cases.
        if (bean.isSuccess) {
            holder.binding.iconView.setImageResource(R.drawable.ic_result_complete);
        } else {
            holder.binding.iconView.setImageResource(R.drawable.ic_result_complete_error);
        }
    }

    @Override
    public int getItemCount() {
        return functionResults.size();
    }

    /**
     * Keeps the binding so binding can reach the icon and title without repeating lookups; the
     * binding's container is the row's root view.
     */
    public final class ResultViewHolder extends RecyclerView.ViewHolder {

        public final ImageTextItemBinding binding;

        public ResultViewHolder(ImageTextItemBinding binding) {
            super(binding.container);
            this.binding = binding;
        }
    }
}
