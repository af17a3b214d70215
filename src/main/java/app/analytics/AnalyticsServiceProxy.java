/*
 * Adapts a zzee to the zziq interface by holding one zzee and forwarding each interface method to
 * it, returning its result unchanged. The proxy keeps no state beyond the final service reference,
 * so call order, threading and null handling are whatever zzee provides. Method names on the two
 * sides do not line up: zzg goes to zzh, zzh to zzl, zzm to zzp, zzv to zzD, and so on. Any change
 * to either side needs this mapping checked member by member.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzhk;
import com.google.android.gms.measurement.internal.zzhl;
import com.google.android.gms.measurement.internal.zziq;

import java.util.List;
import java.util.Map;

public final class AnalyticsServiceProxy implements zziq {
    /**
     * Set once in the constructor and never replaced; the constructor does not check it for null,
     * so a null service fails only on the first forwarded call.
     */
    public final zzee service;

    public AnalyticsServiceProxy(zzee service) {
        this.service = service;
    }

    @Override
    public final int zza(String paramString) {
        return this.service.zza(paramString);
    }

    @Override
    public final long zzb() {
        return this.service.zzb();
    }

    @Override
    @Nullable
    public final Object zzg(int paramInt) {
        // Nullable results and parameters pass straight through, with no defaulting done here.
        return this.service.zzh(paramInt);
    }

    @Override
    @Nullable
    public final String zzh() {
        return this.service.zzl();
    }

    @Override
    @Nullable
    public final String zzi() {
        return this.service.zzm();
    }

    @Override
    @Nullable
    public final String zzj() {
        return this.service.zzn();
    }

    @Override
    @Nullable
    public final String zzk() {
        return this.service.zzo();
    }

    @Override
    public final List zzm(@Nullable String paramString1, @Nullable String paramString2) {
        return this.service.zzp(paramString1, paramString2);
    }

    @Override
    public final Map zzo(@Nullable String paramString1, @Nullable String paramString2, boolean paramBoolean) {
        // The Map and List results are raw types, so callers must cast their elements.
        return this.service.zzq(paramString1, paramString2, paramBoolean);
    }

    @Override
    public final void zzp(String paramString) {
        this.service.zzu(paramString);
    }

    @Override
    public final void zzq(String paramString1, @Nullable String paramString2, @Nullable Bundle paramBundle) {
        this.service.zzv(paramString1, paramString2, paramBundle);
    }

    @Override
    public final void zzr(String paramString) {
        this.service.zzw(paramString);
    }

    @Override
    public final void zzs(String paramString1, String paramString2, Bundle paramBundle) {
        this.service.zzy(paramString1, paramString2, paramBundle);
    }

    @Override
    public final void zzt(String paramString1, String paramString2, Bundle paramBundle, long paramLong) {
        this.service.zzz(paramString1, paramString2, paramBundle, paramLong);
    }

    @Override
    public final void zzu(zzhl paramZzhl) {
        // zzu and zzx both take a zzhl but forward to different methods, zzB and zzO, so they must
        // not be swapped.
        this.service.zzB(paramZzhl);
    }

    @Override
    public final void zzv(Bundle paramBundle) {
        this.service.zzD(paramBundle);
    }

    @Override
    public final void zzw(zzhk paramZzhk) {
        this.service.zzJ(paramZzhk);
    }

    @Override
    public final void zzx(zzhl paramZzhl) {
        this.service.zzO(paramZzhl);
    }
}
