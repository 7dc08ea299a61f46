// Stand-in for a Play-services ads internal class (zzfne): a queue of zzana results, which stays
// empty, and a static fallback result.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class zzfne {

    public final BlockingQueue<zzana> zzd = new LinkedBlockingQueue<>();

    public zzfne(Context context, String first, String second) {
    }

    public static zzana zza() {
        return new zzana();
    }
}
