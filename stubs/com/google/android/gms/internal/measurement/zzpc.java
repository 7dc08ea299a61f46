// Stand-in for a Play-services measurement internal class (zzpc): a flag value, 0.
package com.google.android.gms.internal.measurement;

public class zzpc {

    public static final zzpc zza = new zzpc();

    public zzpc zza() {
        return this;
    }

    public long zzj() {
        return 0L;
    }
}
