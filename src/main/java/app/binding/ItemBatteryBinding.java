/*
 * Binds a WidgetSettingViewModel to a settings row, turning twelve of its LiveData values into
 * texts, the max and progress of two progress bars, and a battery icon, while redrawing only views
 * whose source changed. Each LiveData owns a slot number from 0 to 11 and the matching bit of
 * mDirtyFlags; setItem sets bit 12, invalidateAll sets bit 13, and both bits sit in every update
 * mask. onFieldChange and setItem only mark bits, and the later executeBindings pass takes and
 * clears the flags under the object lock, re-reads and re-subscribes each dirty LiveData, then
 * writes the views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meta.onekeyboost.function.main.me.setting.widget.WidgetSettingViewModel;
import com.optimize.clean.onekeyboost.R;
import app.util.TextStyleHelper;

public final class ItemBatteryBinding extends MeSettingBinding {

    /**
     * Maps layout ids to slots 12 to 26 of the array that mapBindings fills; slots 0 to 11 are
     * absent from this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.tv_des1, 13);
        sViewsWithIds.put(R.id.size_4_1_title, 14);
        sViewsWithIds.put(R.id.v_4_1_bg, 15);
        sViewsWithIds.put(R.id.widget_memory_used_desc_tv, 16);
        sViewsWithIds.put(R.id.widget_memory_used_clean_tv, 17);
        sViewsWithIds.put(R.id.widget_storage_used_desc_tv, 18);
        sViewsWithIds.put(R.id.widget_storage_used_clean_tv, 19);
        sViewsWithIds.put(R.id.size_1_1_title, 20);
        sViewsWithIds.put(R.id.tv_act_1_1_ram, 21);
        sViewsWithIds.put(R.id.tv_act_1_1_garbage, 22);
        sViewsWithIds.put(R.id.tv_1_1_battery_ll, 23);
        sViewsWithIds.put(R.id.tv_1_1_scan, 24);
        sViewsWithIds.put(R.id.tv_act_1_1_battery, 25);
        sViewsWithIds.put(R.id.tv_act_1_1_scan, 26);
    }
    @NonNull
    public final ImageView batteryIcon;

    public ItemBatteryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 27 slots, one past the highest index, 26, in sViewsWithIds, and passes the
        // filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private ItemBatteryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects at that argument position; a
        // layout with a different view type at a slot makes construction fail with
        // ClassCastException.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[26]
            , (TextView) bindings[7]
            , (View) bindings[15]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 10 holds the one view this class declares itself; executeBindings sets its drawable
        // from the loading value.
        this.batteryIcon = (ImageView) bindings[10];
        this.batteryIcon.setTag(null);
        // The root and the eleven views written by executeBindings have their tags reset to null
        // once mapBindings has finished reading the layout.
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.progressLabel.setTag(null);
        this.actionText.setTag(null);
        this.progressBar.setTag(null);
        this.secondaryText.setTag(null);
        this.progressBarSecondary.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view, then schedules a first full pass with bit 13. If
        // no item is set by then, every LiveData reads as absent: texts become null, both bars get
        // max and progress 0, and the icon is ic_battery_low.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 13 alone instead of adding to them; every update mask in
     * executeBindings contains 0x2000, so this single bit reloads all twelve values, and it is the
     * only bit that reapplies the footerText style.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings zeroes the flags before it touches any view, so
     * this reads false from then until the next change or setItem.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, and it is routed to setItem; any other id returns false and
     * changes nothing. A non-null value that is not a WidgetSettingViewModel throws
     * ClassCastException at the cast, while null passes through and clears the item.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((WidgetSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 12, which sits in every update mask, so the next pass re-reads and re-subscribes
     * all twelve LiveData from the new item even if only one of them differs;
     * notifyPropertyChanged(1) tells this binding's listeners that variable 1 changed.
     */
    @Override
    public void setItem(@Nullable WidgetSettingViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and slot n
     * sets bit 1 shifted left by n, so these cases must stay in step with those registration
     * numbers. Example: hint is registered as slot 8, so a change to it arrives as case 8 and sets
     * 0x100. Unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemProgressTarget((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeItemLabel((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeItemSummary((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeItemLoading((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeItemMessage((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeItemStatus((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeItemTitle((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeItemProgressValue((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeItemHint((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeItemSubtitle((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeItemCount((MutableLiveData<Integer>) object, fieldId);
            case 11 :
                return onChangeItemScanProgress((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit, here 0x1, and returns true; any other fieldId leaves the flags
     * untouched and returns false. The eleven handlers below follow the same rule, each with its
     * own bit.
     */
    private boolean onChangeItemProgressTarget(MutableLiveData<Integer> ItemProgressTarget, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLabel(MutableLiveData<String> ItemLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSummary(MutableLiveData<String> ItemSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLoading(MutableLiveData<Boolean> ItemLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMessage(MutableLiveData<String> ItemMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStatus(MutableLiveData<String> ItemStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(MutableLiveData<String> ItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProgressValue(MutableLiveData<Integer> ItemProgressValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHint(MutableLiveData<String> ItemHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSubtitle(MutableLiveData<String> ItemSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCount(MutableLiveData<Integer> ItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemScanProgress(MutableLiveData<Integer> ItemScanProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a setItem call during this pass cannot mix values from two
        // items.
        WidgetSettingViewModel item = this.item;
        // Defaults for values whose read block is skipped; each setter below uses the same mask as
        // its read block, so a default is never written over a view whose source was not read.
        int itemProgressTargetGet = 0;
        String itemLabelGet = null;
        String itemSummaryGet = null;
        Drawable batteryIconDrawable = null;
        String itemMessageGet = null;
        String itemStatusGet = null;
        String itemTitleGet = null;
        int itemProgressValueGet = 0;
        String itemHintGet = null;
        String itemSubtitleGet = null;
        int itemCountGet = 0;
        int itemScanProgressGet = 0;

        // 0x3fff covers bits 0 to 13, and every setter mask lies inside it, so when this test
        // fails the whole pass does nothing.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Mask 0x3001 is the slot bit 0x1 plus bits 12 and 13. Each block re-subscribes its
            // LiveData under the same slot, so later changes come back to onFieldChange with that
            // number. Example: flags 0x0002 run only the label block and update only actionText.
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData itemProgressTarget = item != null ? item.progressTarget : null;
                updateLiveDataRegistration(0, itemProgressTarget);
                // safeUnbox maps a missing item, a missing LiveData or a null value to 0.
                itemProgressTargetGet = ViewDataBinding.safeUnbox(itemProgressTarget != null ? (Integer) itemProgressTarget.getValue() : null);
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData itemLabel = item != null ? item.label : null;
                updateLiveDataRegistration(1, itemLabel);
                itemLabelGet = itemLabel != null ? (String) itemLabel.getValue() : null;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData itemSummary = item != null ? item.summary : null;
                updateLiveDataRegistration(2, itemSummary);
                itemSummaryGet = itemSummary != null ? (String) itemSummary.getValue() : null;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                LiveData itemLoading = item != null ? item.loading : null;
                updateLiveDataRegistration(3, itemLoading);
                boolean itemLoadingGet = ViewDataBinding.safeUnbox(itemLoading != null ? (Boolean) itemLoading.getValue() : null);
                dirtyFlags |= itemLoadingGet ? 0x8000L : 0x4000L;
                // True picks ic_battery_high; false, and null, which safeUnbox also turns into
                // false, pick ic_battery_low, loaded with the icon's own context.
                batteryIconDrawable = AppCompatResources.getDrawable(batteryIcon.getContext(),
                        itemLoadingGet ? R.drawable.ic_battery_high : R.drawable.ic_battery_low);
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData itemMessage = item != null ? item.message : null;
                updateLiveDataRegistration(4, itemMessage);
                itemMessageGet = itemMessage != null ? (String) itemMessage.getValue() : null;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData itemStatus = item != null ? item.status : null;
                updateLiveDataRegistration(5, itemStatus);
                itemStatusGet = itemStatus != null ? (String) itemStatus.getValue() : null;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                LiveData itemTitle = item != null ? item.title : null;
                updateLiveDataRegistration(6, itemTitle);
                itemTitleGet = itemTitle != null ? (String) itemTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData itemProgressValue = item != null ? item.progressValue : null;
                updateLiveDataRegistration(7, itemProgressValue);
                itemProgressValueGet = ViewDataBinding.safeUnbox(itemProgressValue != null ? (Integer) itemProgressValue.getValue() : null);
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData itemHint = item != null ? item.hint : null;
                updateLiveDataRegistration(8, itemHint);
                itemHintGet = itemHint != null ? (String) itemHint.getValue() : null;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData itemSubtitle = item != null ? item.subtitle : null;
                updateLiveDataRegistration(9, itemSubtitle);
                itemSubtitleGet = itemSubtitle != null ? (String) itemSubtitle.getValue() : null;
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                LiveData itemCount = item != null ? item.count : null;
                updateLiveDataRegistration(10, itemCount);
                itemCountGet = ViewDataBinding.safeUnbox(itemCount != null ? (Integer) itemCount.getValue() : null);
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                LiveData itemScanProgress = item != null ? item.scanProgress : null;
                updateLiveDataRegistration(11, itemScanProgress);
                itemScanProgressGet = ViewDataBinding.safeUnbox(itemScanProgress != null ? (Integer) itemScanProgress.getValue() : null);
            }
        }
        // Views are written only after every read is done, each under the mask of its own read
        // block, so a view changes only when its source, the item or a full rebind calls for it.
        if ((dirtyFlags & 0x3008L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.batteryIcon, batteryIconDrawable);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // The summary value is shown in titleText, and further down the title value goes to
            // valueText.
            TextViewBindingAdapter.setText(this.titleText, itemSummaryGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitleGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, itemTitleGet);
        }
        // The footerText style is applied only on bit 13; setItem and LiveData changes alone never
        // reapply it.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextStyleHelper.applyStyle(this.footerText);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.progressLabel, itemHintGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, itemLabelGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // Max is set before progress for both bars because ProgressBar clamps progress to its
            // current max: on a full pass that raises max from 0 to 100 with progress 50, setting
            // progress first would leave it at 0.
            this.progressBar.setMax(itemProgressValueGet);
        }
        // This bar's progress comes from scanProgress, while its max came from progressValue.
        if ((dirtyFlags & 0x3800L) != 0) {
            this.progressBar.setProgress(itemScanProgressGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, itemMessageGet);
        }
        // The secondary bar takes progressTarget as max and count as progress, in the same
        // max-then-progress order.
        if ((dirtyFlags & 0x3001L) != 0) {
            this.progressBarSecondary.setMax(itemProgressTargetGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.progressBarSecondary.setProgress(itemCountGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, itemStatusGet);
        }
    }
    // Bits 0-11: the item's LiveData fields, bit 12: the item itself, bit 13: full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
