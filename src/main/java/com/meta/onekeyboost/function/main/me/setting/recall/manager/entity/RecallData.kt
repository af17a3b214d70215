/*
 * Parcels a complete alert so it can be sent as the key_data extra to the recall host. Fields are
 * written and read in one fixed order. The content entity goes inline without a type header. The
 * PendingIntent and the extra are written with their class names and may be null.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager.entity

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat

/**
 * One recall alert ready to show: the scene ([type]), the UI template ([style]), its texts, the
 * policy mode it runs under ([launchStyle]), the screen it leads to ([whereabouts]), the intent
 * that opens that screen, an optional scene extra and the icon shown when none is loaded.
 */
data class RecallData(
    val type: String,
    val style: String,
    val content: RecallContentEntity,
    val launchStyle: String,
    val whereabouts: String,
    val pendingIntent: PendingIntent?,
    val extra: Parcelable?,
    val iconRes: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(style)
        // Inline write without a class name. Reading must call RecallContentEntity.CREATOR at
        // exactly this position.
        content.writeToParcel(dest, flags)
        dest.writeString(launchStyle)
        dest.writeString(whereabouts)
        dest.writeParcelable(pendingIntent, flags)
        dest.writeParcelable(extra, flags)
        dest.writeInt(iconRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecallData> {
            override fun createFromParcel(p: Parcel): RecallData {
                // The app's class loader is needed to resolve app Parcelable classes such as
                // InstallFragment.Extra when unparcelling.
                val loader = RecallData::class.java.classLoader
                return RecallData(
                    p.readString()!!, p.readString()!!, RecallContentEntity.CREATOR.createFromParcel(p),
                    p.readString()!!, p.readString()!!,
                    ParcelCompat.readParcelable(p, loader, PendingIntent::class.java),
                    ParcelCompat.readParcelable(p, loader, Parcelable::class.java), p.readInt(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RecallData>(size)
        }
    }
}
