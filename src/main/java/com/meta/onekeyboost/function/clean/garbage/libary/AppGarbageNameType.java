/*
 * Naming rules for junk rows, chosen for each row through GarbageChildItem.nameType.
 */
package com.meta.onekeyboost.function.clean.garbage.libary;

/**
 * How a junk row gets its title: a fixed string, the ext name plus "Ad junk" (ADVERTISING_FOR), the
 * ext name as is (APK_NAME), or the label of the APK archive whose path is the ext name (APP_NAME).
 */
public enum AppGarbageNameType {
    SYSTEM_GARBAGE, OTHER_ADVERTISING_RUBBISH, ADVERTISING_FOR, SYSTEM_CACHE, MEMORY_CACHE, APK_NAME, APP_NAME
}
