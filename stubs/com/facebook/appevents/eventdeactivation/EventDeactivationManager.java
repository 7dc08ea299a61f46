// Stand-in for the Facebook SDK's EventDeactivationManager: an enabled flag and a no-op initialize.
package com.facebook.appevents.eventdeactivation;

public final class EventDeactivationManager {

    public static final EventDeactivationManager INSTANCE = new EventDeactivationManager();

    public static boolean enabled;

    private EventDeactivationManager() {
    }

    public void initialize() {
    }
}
