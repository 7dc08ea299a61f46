// Stand-in for a Play-services ads internal class (zzbqk): zzb() does nothing.
package com.google.android.gms.internal.ads;

public class zzbqk {

    public void zzb() {
    }
}
