// Stand-in for a Play-services measurement internal class (zzeh): holds the zzeg in zza.
package com.google.android.gms.measurement.internal;

public class zzeh {

    public static final zzeg zza = new zzeg();
}
