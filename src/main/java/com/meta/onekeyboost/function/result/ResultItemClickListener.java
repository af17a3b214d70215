/*
 * Click handler for one RecommendAdapter row: it casts the stored info to FunctionResultInfo and
 * hands it to the adapter's itemClickCallback.
 */
package com.meta.onekeyboost.function.result;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ResultItemClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final Object info;
    public final RecyclerView.ViewHolder holder;

    public ResultItemClickListener(RecommendAdapter adapter, Object info, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read from the adapter at click time, so one set after this listener was
        // created still gets the click.
        RecommendAdapter.ItemClickCallback callback = adapter.itemClickCallback;
        // info must be a FunctionResultInfo, or this cast throws ClassCastException.
        FunctionResultInfo resultInfo = (FunctionResultInfo) info;
        ((RecommendAdapter.ItemViewHolder) holder).getBindingAdapterPosition();
        callback.onClickFunction(resultInfo);
    }
}
