// Stand-in for a Play-services ads internal class (zzbyj): the NativeAd.Image the ad stand-in
// uses for icons, with its Drawable in the public field zzb.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class zzbyj extends NativeAd.Image {

    public final Drawable zzb;

    public zzbyj(Drawable drawable) {
        this.zzb = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return zzb;
    }
}
