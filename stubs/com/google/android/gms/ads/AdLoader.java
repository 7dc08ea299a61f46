// Stand-in for the Google Mobile Ads SDK's AdLoader: loads one plain native ad, with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /**
     * Answers on the main thread. An id of the form ca-app-pub-<16 digits>/<10 digits> fills:
     * the native ad goes to the forNativeAd listener, then onAdLoaded runs. Any other id fails with
     * code 1 (invalid request).
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!adUnitId.matches("ca-app-pub-\\d{16}/\\d{10}")) {
                adListener.onAdFailedToLoad(new LoadAdError(1,
                        "Invalid request: bad ad unit id " + adUnitId, "com.google.android.gms.ads"));
                return;
            }
            NativeAd ad = new NativeAd(
                    "Test ad",
                    "Test ad for " + adUnitId,
                    "Open",
                    new NativeAd.Image() {
                        private final Drawable icon = new ColorDrawable(Color.rgb(66, 133, 244));

                        @Override
                        public Drawable getDrawable() {
                            return icon;
                        }
                    },
                    new MediaContent(new ColorDrawable(Color.rgb(52, 168, 83))),
                    adListener);
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(ad);
            }
            adListener.onAdLoaded();
        });
    }

    /** Each with* / for* method changes this builder and returns it, so calls may be chained or not. */
    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
