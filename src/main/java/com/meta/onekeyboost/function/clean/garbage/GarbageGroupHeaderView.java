/*
 * Builds the header row of one garbage group: it inflates item_clean into itself and keeps a
 * GroupHeaderHolder with the views the adapter fills in. Only the check icon receives the click
 * listener that toggles the group's selection.
 */
package com.meta.onekeyboost.function.clean.garbage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.optimize.clean.onekeyboost.R;

public final class GarbageGroupHeaderView extends FrameLayout {
    public Context context;
    public GroupHeaderHolder holder;

    public GarbageGroupHeaderView(@NonNull Context context) {
        super(context);
        this.context = context;
        // attachToRoot is true, so the returned view is this FrameLayout and the holder searches
        // the inflated children through it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_clean, this, true);
        this.holder = new GroupHeaderHolder(view);
    }

    public void setCheckClickListener(View.OnClickListener listener) {
        this.holder.state.setOnClickListener(listener);
    }

    public static final class GroupHeaderHolder {
        public View root;
        public ImageView icon;
        public TextView title;
        public TextView number;
        public ImageView state;
        public View content;
        public View line;

        public GroupHeaderHolder(@NonNull View root) {
            this.root = root;
            this.icon = (ImageView)this.findView(R.id.iv_icon);
            this.title = (TextView)this.findView(R.id.tv_title);
            this.number = (TextView)this.findView(R.id.tv_number);
            ProgressBar progressBar = (ProgressBar)this.findView(R.id.progress);
            this.state = (ImageView)this.findView(R.id.iv_state);
            TextView scanNotFound = (TextView)this.findView(R.id.tv_not_found);
            this.content = this.findView(R.id.ll_content);
            this.line = this.findView(R.id.line);
            ImageView tips = (ImageView)this.findView(R.id.iv_tips);
        }

        /**
         * Unchecked cast of whatever findViewById returns, which is null when the layout lacks the
         * ID.
         */
        public final <T extends View> T findView(@IdRes int id) {
            return (T) this.root.findViewById(id);
        }
    }
}
