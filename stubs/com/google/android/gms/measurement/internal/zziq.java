/*
 * Stand-in for a Google Play services measurement internal under its shrunk name, as
 * app.analytics.AnalyticsServiceProxy uses it (no served play-services-measurement version has this
 * shape, and firebase-analytics is not on the class path: its measurement service never answers under
 * Robolectric). There is no measurement service behind it.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zziq {
    int zza(String s);
    long zzb();
    Object zzg(int i);
    String zzh();
    String zzi();
    String zzj();
    String zzk();
    List zzm(String s1, String s2);
    Map zzo(String s1, String s2, boolean b);
    void zzp(String s);
    void zzq(String s1, String s2, Bundle bundle);
    void zzr(String s);
    void zzs(String s1, String s2, Bundle bundle);
    void zzt(String s1, String s2, Bundle bundle, long l);
    void zzu(zzhl listener);
    void zzv(Bundle bundle);
    void zzw(zzhk listener);
    void zzx(zzhl listener);
}
