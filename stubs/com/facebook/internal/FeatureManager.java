// Stand-in for the Facebook SDK's FeatureManager: only its Callback interface is used.
package com.facebook.internal;

public final class FeatureManager {

    private FeatureManager() {
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
