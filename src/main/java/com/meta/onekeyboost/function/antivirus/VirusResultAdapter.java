/*
 * Shows a list of flagged apps, one row per VirusBean, each with a message naming the app and the
 * app's icon from the package manager. Callers replace the whole list through setData, which then
 * refreshes every row. onCreateViewHolder builds each row binding by hand, and onBindViewHolder
 * fills it, using the constructor's type to pick which message appears.
 */
package com.meta.onekeyboost.function.antivirus;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.IconTitleBinding;

import com.optimize.clean.onekeyboost.R;

import java.util.ArrayList;
import java.util.Objects;

public final class VirusResultAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; setData copies items into it instead of keeping the caller's list.
     */
    public final ArrayList<VirusBean> virusDataList;

    /**
     * The list is cleared before adding, so passing this adapter's own list leaves it empty;
     * notifyDataSetChanged redraws every row because no diff is computed.
     */
    public final void setData(ArrayList<VirusBean> arrayList) {
        virusDataList.clear();
        virusDataList.addAll(arrayList);
        notifyDataSetChanged();
    }

    public final class VirusViewHolder extends RecyclerView.ViewHolder {

        public final IconTitleBinding binding;

        public VirusViewHolder(IconTitleBinding iconTitleBinding) {
            super(iconTitleBinding.rootView);
            this.binding = iconTitleBinding;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object obj = virusDataList.get(position);
        VirusBean virusBean = (VirusBean) obj;
        VirusViewHolder virusViewHolder = (VirusViewHolder) viewHolder;
        IconTitleBinding iconTitleBinding = virusViewHolder.binding;
        Context context = iconTitleBinding.rootView.getContext();
        TextView textView = iconTitleBinding.titleText;
        String appName = virusBean.getAppName();
        // Type 1 marks the app as unsafe, any other type recommends uninstalling it
        String string = type == 1 ? context.getString(R.string.app_is_not_safe, appName) :
                context.getString(R.string.app_recommend_uninstall, appName);
        textView.setText(string);
        Context holderContext = virusViewHolder.binding.rootView.getContext();
        String packageName = virusBean.getPackageName();
        Drawable drawable = null;
        try {
            PackageManager packageManager = holderContext.getPackageManager();
            // A null package name throws NullPointerException here, and the catch below does not
            // handle it.
            Objects.requireNonNull(packageName);
            // Only the icon is read from the result.
            PackageItemInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            drawable = applicationInfo.loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        // When the package is not installed, drawable stays null, which clears any icon left over
        // from a recycled row.
        iconTitleBinding.iconView.setImageDrawable(drawable);
    }

    /**
     * Fixed per adapter, so every row uses the same message style.
     */
    public final int type;
    public VirusResultAdapter(int type) {
        this.virusDataList = new ArrayList<>();
        this.type = type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_virus_scan_result, viewGroup, false);
        // missingId tracks the view being looked up, so the exception names the first view that is
        // not found.
        int missingId = R.id.app_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.app_icon);
        if (imageView != null) {
            missingId = R.id.virus_description;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.virus_description);
            if (textView != null) {
                return new VirusViewHolder(new IconTitleBinding((ConstraintLayout) inflate, imageView, textView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final int getItemCount() {
        return virusDataList.size();
    }
}
