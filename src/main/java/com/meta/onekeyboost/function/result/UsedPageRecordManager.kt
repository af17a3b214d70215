/*
 * Process-wide singleton list of the functions whose result page was opened. getUsedPagesTypes
 * returns the live list itself, so callers add to it directly and nothing prevents duplicates.
 * isUsed is a plain membership check.
 */
package com.meta.onekeyboost.function.result

import com.meta.onekeyboost.function.base.Function

/** The functions whose result page was opened in this process (new-tags, exit dialog hints). */
class UsedPageRecordManager private constructor() {
    private val usedPagesTypes = ArrayList<Function>()

    fun getUsedPagesTypes(): MutableList<Function> = usedPagesTypes

    fun isUsed(function: Function) = usedPagesTypes.contains(function)

    companion object {
        @JvmStatic
        val instance = UsedPageRecordManager()
    }
}
