/*
 * Lists video items with thumbnails loaded through Coil. It keeps the selected items in a set and
 * shows their count on a bottom button. init must run before any row binds or any tap, because
 * convert and updateBottomButton read the loader, block and button it sets. A tap toggles one
 * item. setList clears the selection and, while autoSelect holds, selects the whole new list.
 */
package com.meta.onekeyboost.function.clean.tiktok;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.optimize.clean.onekeyboost.R;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import videos.TikTokVideoItem;

public final class TikTokVideoAdapter extends BaseQuickAdapter {
    /**
     * Null until init runs.
     */
    public ImageLoader imageLoader;
    /** The select-all icon. */
    public ImageView mAllSelected;
    public Function1<? super ImageRequest.Builder, Unit> imageRequestBlock;
    public TextView bottomButton;
    public boolean selectionLocked;
    /**
     * Has no duplicates and keeps insertion order. Membership relies on the items' equals and
     * hashCode.
     */
    public final LinkedHashSet<TikTokVideoItem> selectedItems = new LinkedHashSet<>();
    /**
     * Left true, every new list starts fully selected.
     */
    public boolean autoSelect = true;
    /** The adapter's data list under the name the select-all click reads; setList keeps this list. */
    public final List items;

    public TikTokVideoAdapter() {
        super(R.layout.adapter_tik_tok_video_item, null);
        items = getData();
        // A tap on a video flips its selection.
        setOnItemClickListener((adapter, view, position) -> {
            TikTokVideoItem item = (TikTokVideoItem) getItem(position);
            // remove returns false when the item was absent, and then it is added. So a tap on a
            // selected video deselects it.
            if (!selectedItems.remove(item)) {
                selectedItems.add(item);
            }
            // Only the tapped row is rebound, then the count on the button is refreshed.
            notifyItemChanged(position);
            updateBottomButton();
        });
    }

    public final void init(Context context, Lifecycle lifecycle, ImageView allSelected, TextView button, boolean selectionLocked) {
        this.imageLoader = Coil.imageLoader(context);
        // Every image request is tied to the given lifecycle.
        this.imageRequestBlock = builder -> {
            builder.lifecycle(lifecycle);
            return Unit.INSTANCE;
        };
        this.mAllSelected = allSelected;
        this.bottomButton = button;
        this.selectionLocked = selectionLocked;
        // The select-all icon starts in the state that matches autoSelect.
        allSelected.setSelected(autoSelect);
        updateBottomButton();
    }

    public final int getDataCount() {
        return getDefItemCount();
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        TikTokVideoItem item = (TikTokVideoItem) obj;
        holder.getView(R.id.iv_selected).setSelected(this.selectedItems.contains(item));
        ImageView iv = (ImageView) holder.getView(R.id.iv_video);
        File data = item.file;
        ImageLoader imageLoader = this.imageLoader;
        Function1<? super ImageRequest.Builder, Unit> block = this.imageRequestBlock;
        ImageRequest.Builder builder = new ImageRequest.Builder(iv.getContext()).data(data).target(iv);
        // Applies the block from init; convert fails if init has not run.
        block.invoke(builder);
        imageLoader.enqueue(builder.build());
    }

    @Override
    public final void setList(Collection data) {
        // Selection is reset for every new list and rebuilt before super.setList, so the rows bound
        // afterwards see the new selection. A null list leaves the selection empty and the button
        // unchanged.
        this.selectedItems.clear();
        if (data != null) {
            this.selectItems(new java.util.ArrayList<TikTokVideoItem>(data));
        }
        super.setList(data);
    }

    public final void updateBottomButton() {
        TextView btn = this.bottomButton;
        int imageCount = this.selectedItems.size();
        // While selection is locked, the enabled state and alpha are left as they are and only the
        // text changes. When unlocked, a count of 0 disables the button at half alpha.
        if (!this.selectionLocked) {
            btn.setEnabled(imageCount > 0);
            btn.setAlpha(imageCount == 0 ? 0.5F : 1.0F);
        }
        // The button text is formatted with the current selected count.
        btn.setText(this.getContext().getString(R.string.tik_tok_clear_video, Integer.valueOf(imageCount)));
    }

    public final void selectItems(List<TikTokVideoItem> items) {
        // With autoSelect off, this clears the selection instead of adding the given items. The
        // button is refreshed in both cases.
        if (this.autoSelect) {
            for (TikTokVideoItem it : items) {
                this.selectedItems.add(it);
            }
        } else {
            this.selectedItems.clear();
        }
        this.updateBottomButton();
    }
}
