/*
 * Parcels one result row as an int flag followed by the title. Reading treats any non-zero int as
 * success and turns a null title into "". The write and read order must stay aligned.
 */
package com.meta.onekeyboost.function.result

import android.os.Parcel
import android.os.Parcelable

/** One row of the result page: a done (or not done) step and its text. */
class FunctionResultBean(@JvmField val isSuccess: Boolean, @JvmField val title: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isSuccess) 1 else 0)
        dest.writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FunctionResultBean> {
            override fun createFromParcel(src: Parcel) = FunctionResultBean(src.readInt() != 0, src.readString() ?: "")
            override fun newArray(size: Int) = arrayOfNulls<FunctionResultBean>(size)
        }
    }
}
