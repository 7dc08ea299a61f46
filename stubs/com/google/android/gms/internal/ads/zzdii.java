// Stand-in for a Play-services ads internal interface (zzdii): a one-argument callback.
package com.google.android.gms.internal.ads;

public interface zzdii {

    void zza_5(Object value);
}
