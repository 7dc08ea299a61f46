// Stand-in for the Facebook SDK's CrashShieldHandler: remembers objects whose code threw, so they
// count as crashing afterwards.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CrashShieldHandler {

    private static final Set<Object> crashing = Collections.synchronizedSet(new HashSet<>());

    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Object o) {
        return crashing.contains(o);
    }

    public static void handleThrowable(Throwable t, Object o) {
        crashing.add(o);
        Log.w("CrashShieldHandler", "caught in " + o, t);
    }
}
