package com.meta.onekeyboost.function.clean.tiktok;

import android.widget.ImageView;
import android.widget.TextView;

import c8.l_2;

import coil.RealImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.applovin.exoplayer2.a.d0_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.optimize.clean.onekeyboost.R;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import videos.TikTokVideoItem;

/**
 * selectedItems keeps insertion order and holds no duplicates. Membership depends on
 * TikTokVideoItem equality.
 */
public final class TikTokVideoAdapter extends BaseQuickAdapter {
    public RealImageLoader imageLoader;
    public ImageView previewImage;
    public l_2<? super ImageRequest.Builder, Unit> imageRequestBlock;
    public TextView bottomButton;
    public boolean selectionLocked;
    public final LinkedHashSet<TikTokVideoItem> selectedItems = new LinkedHashSet<>();
    public boolean autoSelect = true;

    public TikTokVideoAdapter() {
        super(R.layout.adapter_tik_tok_video_item, null);
        c = new d0_2(this, 8);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        TikTokVideoItem item = (TikTokVideoItem) obj;
        // The selected state is recomputed on every bind, so recycled holders never carry over a
        // stale selection.
        holder.getView(R.id.iv_selected).setSelected(this.selectedItems.contains(item));
        ImageView iv = (ImageView) holder.getView(R.id.iv_video);
        File data = item.file;
        // imageLoader and imageRequestBlock must be set before the first bind. Otherwise the bind
        // throws NullPointerException.
        RealImageLoader imageLoader = this.imageLoader;
        l_2<? super ImageRequest.Builder, Unit> block = this.imageRequestBlock;
        ImageRequest.Builder builder = new ImageRequest.Builder(iv.getContext());
        builder.c_4 = data;
        builder.d = new ImageViewTarget(iv);
        builder.M = null;
        builder.N = null;
        builder.O = null;
        block.invoke(builder);
        imageLoader.a(builder.a());
    }

    @Override
    public final void m(List data) {
        // Selection is reset for every new list and rebuilt before super.m, so the rows bound
        // afterwards see the new selection. A null list leaves the selection empty and the button
        // unchanged.
        this.selectedItems.clear();
        if (data != null) {
            this.selectItems(data);
        }
        super.m(data);
    }

    public final void updateBottomButton() {
        TextView btn = this.bottomButton;
        int imageCount = this.selectedItems.size();
        // While selectionLocked is set, the enabled state and alpha stay as they are, and only the
        // count text updates. With zero items selected the button is disabled at alpha 0.5.
        if (!this.selectionLocked) {
            btn.setEnabled(imageCount > 0);
            btn.setAlpha(imageCount == 0 ? 0.5F : 1.0F);
        }
        btn.setText(this.e().getString(R.string.tik_tok_clear_video, Integer.valueOf(imageCount)));
    }

    public final void selectItems(List<TikTokVideoItem> items) {
        if (this.autoSelect) {
            for (TikTokVideoItem it : items) {
                this.selectedItems.add(it);
            }
        } else {
            // With autoSelect off, calling this method clears the selection instead of adding to
            // it.
            this.selectedItems.clear();
        }
        this.updateBottomButton();
    }
}
