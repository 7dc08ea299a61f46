// Stand-in for a Play-services measurement internal interface (zzed): supplies one value.
package com.google.android.gms.measurement.internal;

public interface zzed {

    Object zza_3();
}
