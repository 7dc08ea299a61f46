// Stand-in for a Play-services ads internal interface (zzbuc): builds an object from JSON.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface zzbuc {

    Object zza(JSONObject jsonObject);
}
