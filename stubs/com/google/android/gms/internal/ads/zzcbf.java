// Stand-in for a Play-services ads internal class (zzcbf): made from a JSONObject, nothing more.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class zzcbf {

    public zzcbf(JSONObject json) {
    }
}
