/*
 * Supplies a two-entry styleable attribute array and a shared zzed instance that boxes a value
 * read from zznp.
 */
package com.calbeto.wifisurfing;

import com.google.android.gms.internal.measurement.zznp;
import com.google.android.gms.measurement.internal.zzed;

public final class R$styleable implements zzed {
    public static final int[] navigationStyle;
    public static final R$styleable INSTANCE = new R$styleable();

    static {
        // Index 0 is checkImage and index 1 is unCheckImage; attribute lookups depend on this
        // order.
        navigationStyle = new int[]{com.calbeto.wifisurfing.R.attr.checkImage, com.calbeto.wifisurfing.R.attr.unCheckImage};
    }

    @Override
    public Object zza_3() {
        return Integer.valueOf((int) zznp.zza.zza().zze());
    }
}
