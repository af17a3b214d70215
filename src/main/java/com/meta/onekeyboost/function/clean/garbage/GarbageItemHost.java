/*
 * Marker type for the row that hosts a GarbageItemAdapter's items.
 */
package com.meta.onekeyboost.function.clean.garbage;

public interface GarbageItemHost {
}
