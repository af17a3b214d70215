/*
 * One row of the settings list: a total flag, title and description string ids, a mutable on/off
 * status, the function the row controls and a track string. Equality, hashing and the text form
 * cover all six fields. Because status is part of hashCode, toggling it changes the hash, so an
 * entity kept in a hash-based collection must be removed before changing status and re-added
 * after.
 */
package com.meta.onekeyboost.function.main.me.setting;

import androidx.annotation.StringRes;

import com.meta.onekeyboost.function.base.Function;

import kotlin.jvm.internal.Intrinsics;

public final class SettingEntity {
    public final String track;
    /**
     * The only mutable field; it changes equals and hashCode results when toggled.
     */
    public boolean status;
    public final int description;
    public final int title;
    public final Function type;
    public final boolean total;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingEntity)) {
            return false;
        }
        SettingEntity settingEntity = (SettingEntity) obj;
        return this.total == settingEntity.total && this.title == settingEntity.title && this.description == settingEntity.description && this.status == settingEntity.status && this.type == settingEntity.type && Intrinsics.areEqual(this.track, settingEntity.track);
    }

    @Override
    public final int hashCode() {
        int totalHash = this.total ? 1 : 0;
        int partial = (((totalHash * 31) + this.title) * 31 + this.description) * 31;
        int statusHash = this.status ? 1 : 0;
        // Example: total true, title 10 and description 20 give (((1·31+10)·31+20)·31) = 40021,
        // and status true adds 1 to make 40022. That sum is multiplied by 31 and combined with the
        // type and track hashes.
        return this.track.hashCode() + ((this.type.hashCode() + ((partial + statusHash) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SettingEntity(isTotal=");
        builder.append(this.total);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", des=");
        builder.append(this.description);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", track=");
        builder.append(this.track);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Title and description must be string resource ids; type and track are rejected if null.
     */
    public SettingEntity(boolean total, @StringRes int title, @StringRes int description, boolean status, Function type, String track) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(track, "track");
        this.total = total;
        this.title = title;
        this.description = description;
        this.status = status;
        this.type = type;
        this.track = track;
    }
}
