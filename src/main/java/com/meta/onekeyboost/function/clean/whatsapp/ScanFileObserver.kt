/*
 * Updates the WhatsApp scan page as each file arrives, keeping the byte total in a LongRef that
 * the caller owns.
 */
package com.meta.onekeyboost.function.clean.whatsapp

import androidx.lifecycle.Observer
import com.meta.onekeyboost.function.util.SizeFormatUtils
import kotlin.jvm.internal.Ref
import java.io.File

/** Adds each scanned file to the running total and shows the total and the file's path. */
class ScanFileObserver(private val total: Ref.LongRef, private val fragment: StoWhatsAppScanFragment) : Observer<File> {
    override fun onChanged(value: File) {
        // The sum lives in the caller's LongRef, so it carries over between calls and the caller
        // can read it.
        total.element += value.length()
        val parts = SizeFormatUtils.formatSizeBinaryParts(total.element, false)
        fragment.binding.firstText.text = parts[0]
        fragment.binding.secondText.text = parts[1]
        fragment.binding.thirdText.text = value.path
    }
}
