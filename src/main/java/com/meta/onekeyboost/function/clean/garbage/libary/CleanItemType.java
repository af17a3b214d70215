/*
 * The kinds of junk group, each used as a GarbageGroup's itemType.
 */
package com.meta.onekeyboost.function.clean.garbage.libary;

/** The junk groups, in the order the list shows them. */
public enum CleanItemType {
    CACHE_GARBAGE, AD_GARBAGE, UNLOAD_RESIDUE, INSTALL_PACKAGE, OTHER_GARBAGE
}
