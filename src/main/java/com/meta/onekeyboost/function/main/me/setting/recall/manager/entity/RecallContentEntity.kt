/*
 * Carries one alert's text set and flattens it into a Parcel field by field, so it can travel
 * inside RecallData extras. RecallData writes it inline by calling writeToParcel and reads it back
 * through CREATOR. The read order in createFromParcel must therefore match the write order
 * exactly, or every later field of the enclosing parcel shifts.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The texts of one recall alert. [titles] and [contents] are alternative copies to pick from;
 * [group] is the index of the copy in use (-1 = the app's own text).
 */
data class RecallContentEntity(
    val title: String,
    val content: String,
    val positiveText: String,
    val negativeText: String,
    val iconUrl: String?,
    val titles: List<String>?,
    val contents: List<String>?,
    val group: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(positiveText)
        dest.writeString(negativeText)
        dest.writeString(iconUrl)
        dest.writeStringList(titles)
        dest.writeStringList(contents)
        dest.writeInt(group)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecallContentEntity> {
            // The four main texts are read with !!, so a parcel holding null in one of them throws
            // here. The string lists may be null, and a null written by writeStringList reads back
            // as null.
            override fun createFromParcel(p: Parcel) = RecallContentEntity(
                p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!, p.readString(),
                p.createStringArrayList(), p.createStringArrayList(), p.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<RecallContentEntity>(size)
        }
    }
}
