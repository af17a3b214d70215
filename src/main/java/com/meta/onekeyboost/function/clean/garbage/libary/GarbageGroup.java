/*
 * The header model for one CleanItemType in the junk list, with its sizes and checked state.
 */
package com.meta.onekeyboost.function.clean.garbage.libary;

/**
 * A junk group header. selected is true while any of its rows is checked; displayMode 1 shows a
 * size (selectedSize while selected, totalSize otherwise).
 */
public final class GarbageGroup {
    public CleanItemType itemType;
    /**
     * This defaults to 1, the mode that shows a size.
     */
    public int displayMode = 1;
    public boolean selected;
    public long selectedSize;
    public long totalSize;

    public GarbageGroup(CleanItemType itemType) {
        this.itemType = itemType;
    }
}
