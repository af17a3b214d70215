/*
 * List adapter whose layout and item handling depend on a type code fixed at construction.
 */
package com.meta.onekeyboost.function.main;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meta.onekeyboost.function.base.BaseBindingAdapter;
import com.optimize.clean.onekeyboost.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainItemProvider extends BaseBindingAdapter {
    public final int type;

    public MainItemProvider(int type) {
        // Type 1 inflates the guide-app item layout; every other value, including 0, inflates the
        // main function layout.
        super(type != 1 ? R.layout.item_main_func_layout : R.layout.item_noob_guide_app_layout);
        this.type = type;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 expects MainFunctionInfo items; another item class throws
                // ClassCastException here.
                MainFunctionInfo item = (MainFunctionInfo) obj;
                Intrinsics.checkNotNullParameter(holder, "holder");
                Intrinsics.checkNotNullParameter(item, "item");
                super.convert(holder, item);
                // Keeps this holder out of the recycled pool, so each main entry keeps its own
                // view.
                holder.setIsRecyclable(false);
                break;
            default:
                super.convert(holder, obj);
                break;
        }
    }
}
