/*
 * Carries one detected threat between Android components as a Parcelable. Equality and hashing use
 * all six fields, so two beans with the same values are equal and hash alike. writeToParcel and
 * the creator must keep the same field order, because the parcel has no field names.
 */
package com.meta.onekeyboost.function.antivirus

import android.os.Parcel
import android.os.Parcelable

class VirusBean(
  val appName: String,
  val packageName: String,
  val path: String,
  val dangerLevel: Int,
  val virusName: String,
  val virusDescription: String,
) : Parcelable {
  /**
   * Gives empty strings and a danger level of 0.
   */
  constructor() : this("", "", "", 0, "", "")

  override fun hashCode(): Int {
    // Folds the fields in declaration order with multiplier 31. For example, a hash of 2 so far
    // combined with dangerLevel 5 gives 67. Int overflow simply wraps.
    var result = appName.hashCode()
    result = 31 * result + packageName.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + dangerLevel
    result = 31 * result + virusName.hashCode()
    result = 31 * result + virusDescription.hashCode()
    return result
  }

  override fun toString(): String {
    return "VirusBean(appName=$appName, packageName=$packageName, path=$path, dangerLevel=$dangerLevel, virusName=$virusName, virusDescription=$virusDescription)"
  }

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VirusBean) return false

    if (appName != other.appName) return false
    if (packageName != other.packageName) return false
    if (path != other.path) return false
    if (dangerLevel != other.dangerLevel) return false
    if (virusName != other.virusName) return false
    if (virusDescription != other.virusDescription) return false

    return true
  }

  /**
   * Writes the values in this order: four strings with the int in fourth place, then two more
   * strings.
   */
  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeString(appName)
    writeString(packageName)
    writeString(path)
    writeInt(dangerLevel)
    writeString(virusName)
    writeString(virusDescription)
  }

  class VirusBeanCreator : Parcelable.Creator<VirusBean> {
    /**
     * Each !! throws if readString returns null. That happens only when a null was written, which
     * the non-null fields here never produce.
     */
    override fun createFromParcel(parcel: Parcel): VirusBean = VirusBean(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!
    )
    override fun newArray(size: Int): Array<VirusBean?> = arrayOfNulls(size)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a plain static field, which Android's Parcelable lookup needs.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<VirusBean> = VirusBeanCreator()
  }
}
