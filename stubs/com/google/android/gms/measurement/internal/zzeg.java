// Stand-in for a Play-services measurement internal class (zzeg): an empty flag holder.
package com.google.android.gms.measurement.internal;

public class zzeg {
}
