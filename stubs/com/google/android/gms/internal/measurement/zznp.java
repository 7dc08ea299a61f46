// Stand-in for a Play-services measurement internal class (zznp): flag values, all 0.
package com.google.android.gms.internal.measurement;

public class zznp {

    public static final zznp zza = new zznp();

    public zznp zza() {
        return this;
    }

    public long zzD() {
        return 0L;
    }

    public long zze() {
        return 0L;
    }
}
