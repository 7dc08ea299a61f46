// Stand-in for a Play-services ads internal class (zzana): an empty value object.
package com.google.android.gms.internal.ads;

public class zzana {
}
