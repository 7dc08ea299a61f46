// Stand-in for the Google Mobile Ads SDK's AdError: the error a failed ad reports; the app reads none of its fields.
package com.google.android.gms.ads;

public class AdError {

    public AdError(int code, String message, String domain) {
    }
}
