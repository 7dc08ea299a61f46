// Stand-in for the Google Mobile Ads SDK's VideoController: only its callbacks type is referenced.
package com.google.android.gms.ads;

public class VideoController {

    public abstract static class VideoLifecycleCallbacks {
    }
}
