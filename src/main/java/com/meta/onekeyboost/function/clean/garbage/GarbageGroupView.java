/*
 * Builds the child row of one garbage group: a FrameLayout holding a RecyclerView whose
 * GarbageItemAdapter shows the group's items, one GarbageItemViewHolder per item. The expandable
 * adapter sets groupIndex, listener and a fresh adapter each time the row is bound. Each item's
 * bind takes the title from its nameType, the size from its garbageInfo, and the check icon and
 * text colour from its selected flag. A tap on any item row goes to DialogClickListener.
 */
package com.meta.onekeyboost.function.clean.garbage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meta.onekeyboost.function.clean.garbage.libary.AppGarbageNameType;
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageChildItem;
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageInfoLevelOne;
import com.meta.onekeyboost.function.util.SizeFormatUtils;
import com.optimize.clean.onekeyboost.R;
import app.click.DialogClickListener;

import java.util.ArrayList;
import java.util.Objects;

// 子项 布局容器
public final class GarbageGroupView extends FrameLayout implements GarbageItemHost{
    /**
     * Looked up once in the constructor from clean_item_group_layout; the expandable adapter sets
     * its layout manager and adapter.
     */
    public RecyclerView gridView;
    public GarbageExpandableAdapter.GarbageSelectionListener listener;
    public Context context;
    /**
     * Position of the group this row currently shows, rewritten whenever the row is rebound.
     */
    public int groupIndex;
    public GarbageGroupView(@NonNull Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.clean_item_group_layout, this, true);
        gridView = findViewById(R.id.grid_view);
    }

    public final class GarbageItemAdapter extends RecyclerView.Adapter {
        public GarbageItemHost host;
        /**
         * The outer row this adapter belongs to, fixed through the inner-class link when the
         * adapter is created.
         */
        public final GarbageGroupView groupView = GarbageGroupView.this;
        public final LayoutInflater inflater;
        /**
         * Raw list holding GarbageChildItem objects; onBindViewHolder casts each element back.
         */
        public final ArrayList items = new ArrayList();
        public Context context;
        public GarbageItemAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GarbageItemViewHolder item = (GarbageItemViewHolder) holder;
            // Positions past the end of the list are skipped, leaving that holder unbound.
            if (position < items.size()) {
                GarbageChildItem bean = (GarbageChildItem) items.get(position);
                item.bind(bean);
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = this.inflater.inflate(R.layout.item_clean_child, parent, false);
            return new GarbageItemViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        // 内部类：ViewHolder用于绑定单个子项的视图
        public final class GarbageItemViewHolder extends RecyclerView.ViewHolder {
            public final GarbageItemAdapter itemAdapter = GarbageItemAdapter.this;
            /**
             * Field initialisers run after super(itemView) has set itemView, so these lookups see
             * the inflated row; findView throws if any ID is missing.
             */
            public ImageView icon = (ImageView) this.findView(R.id.iv_icon);
            public TextView title = (TextView) this.findView(R.id.tv_title);
            public TextView number = (TextView) this.findView(R.id.tv_number);
            public ImageView state = (ImageView) this.findView(R.id.iv_state);
            public void bind(GarbageChildItem bean) {
                int iconRes = bean.iconRes;
                // Only a positive resource ID is applied, and a drawable on the item, set further
                // down, overrides it.
                if (iconRes > 0) {
                    icon.setImageResource(iconRes);
                }
                Resources resources = itemView.getResources();
                // Cleared first, so a recycled row shows no earlier item's title.
                title.setText(null);
                AppGarbageNameType nameType = bean.nameType;
                if (nameType != null) {
                    if (nameType == AppGarbageNameType.SYSTEM_GARBAGE) {
                        title.setText(resources.getString(R.string.system_garbage));
                    } else if (nameType == AppGarbageNameType.OTHER_ADVERTISING_RUBBISH) {
                        title.setText(resources.getString(R.string.other_advertising_rubbish));
                    } else if (nameType == AppGarbageNameType.ADVERTISING_FOR) {
                        // The title is the garbage info's ext name followed by the advertising_for
                        // string; with no garbage info, the title stays empty.
                        if (bean.garbageInfo != null) {
                            String text = new StringBuilder(new StringBuilder("")
                                    .append(bean.garbageInfo.getExtName()).toString())
                                    .append(resources.getString(R.string.advertising_for)).toString();
                            title.setText(text);
                        }
                    } else if (nameType == AppGarbageNameType.SYSTEM_CACHE) {
                        title.setText(resources.getString(R.string.system_cache));
                    } else if (nameType == AppGarbageNameType.MEMORY_CACHE) {
                        title.setText(resources.getString(R.string.memory_cache));
                    } else if (nameType == AppGarbageNameType.APK_NAME) {
                        GarbageInfoLevelOne info = bean.garbageInfo;
                        if (info != null) {
                            title.setText(info.getExtName());
                        }
                    } else if (nameType == AppGarbageNameType.APP_NAME) {
                        GarbageInfoLevelOne info = bean.garbageInfo;
                        // getPackageArchiveInfo returns null when the file at that path cannot be
                        // parsed as a package; such an archive shows its file name.
                        if (info != null && info.getExtName() != null) {
                            // For example, a path ending in /Download/app.apk shows app.apk until
                            // the label read below replaces it.
                            title.setText(new java.io.File(info.getExtName()).getName());
                            // ext name holds the archive path; read the app label from the apk
                            PackageInfo packageArchiveInfo = GarbageGroupView.this.context.getPackageManager()
                                    .getPackageArchiveInfo(bean.garbageInfo.getExtName(), PackageManager.GET_ACTIVITIES);
                            if (packageArchiveInfo != null) {
                                // The label is read from the archive's resources only once they are named.
                                packageArchiveInfo.applicationInfo.sourceDir = info.getExtName();
                                packageArchiveInfo.applicationInfo.publicSourceDir = info.getExtName();
                                String label = GarbageGroupView.this.context.getPackageManager()
                                        .getApplicationLabel(packageArchiveInfo.applicationInfo).toString();
                                title.setText(label);
                            }
                        }
                    }
                }
                GarbageInfoLevelOne info = bean.garbageInfo;
                // The size is written only when garbageInfo exists and its formatted size is
                // non-empty; otherwise the number view keeps its previous text.
                if (!TextUtils.isEmpty(info != null ? SizeFormatUtils.formatSizeDecimal(info.getTotalSize(), true)
                        : null)) {
                    GarbageInfoLevelOne sizeInfo = bean.garbageInfo;
                    number.setText(sizeInfo != null ? SizeFormatUtils.formatSizeDecimal(sizeInfo.getTotalSize(), true) : null);
                }
                Drawable drawable = bean.iconDrawable;
                if (drawable != null) {
                    icon.setImageDrawable(drawable);
                }
                // A selected item shows the chosen icon and the darker text colour, the same
                // styling the group header uses.
                state.setImageResource(bean.selected ? R.mipmap.ic_choose_chosen : R.mipmap.ic_choose_default);
                number.setTextColor(itemView.getResources()
                        .getColor(bean.selected ? R.color.black_alpha_80 : R.color.black_alpha_40));
            }
            public GarbageItemViewHolder(@NonNull View itemView) {
                super(itemView);
                // Taps on the whole row go to DialogClickListener with this holder and code 1.
                this.itemView.setOnClickListener(new DialogClickListener(this, 1));
            }

            public final <T extends View> T findView(@IdRes int id) {
                // Unlike the header holder's lookup, a missing view fails here at once with a
                // NullPointerException.
                View view = this.itemView.findViewById(id);
                Objects.requireNonNull(view);

                return (T) view;
            }
        }
    }
}
