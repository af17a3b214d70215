/*
 * Stand-in for a Google Play services measurement internal under its shrunk name, as
 * app.analytics.AnalyticsServiceProxy uses it (no served play-services-measurement version has this
 * shape, and firebase-analytics is not on the class path: its measurement service never answers under
 * Robolectric). There is no measurement service behind it: reads find nothing (0, null, empty),
 * writes and listeners go nowhere.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzhk;
import com.google.android.gms.measurement.internal.zzhl;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class zzee {
    public int zza(String s) { return 0; }
    public long zzb() { return 0L; }
    public Object zzh(int i) { return null; }
    public String zzl() { return null; }
    public String zzm() { return null; }
    public String zzn() { return null; }
    public String zzo() { return null; }
    public List zzp(String s1, String s2) { return Collections.emptyList(); }
    public Map zzq(String s1, String s2, boolean b) { return Collections.emptyMap(); }
    public void zzu(String s) {}
    public void zzv(String s1, String s2, Bundle bundle) {}
    public void zzw(String s) {}
    public void zzy(String s1, String s2, Bundle bundle) {}
    public void zzz(String s1, String s2, Bundle bundle, long l) {}
    public void zzB(zzhl listener) {}
    public void zzD(Bundle bundle) {}
    public void zzJ(zzhk listener) {}
    public void zzO(zzhl listener) {}
}
