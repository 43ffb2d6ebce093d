package com.velbeno.drabelia.init.event;

/**
 * Posted on the app's event bus when an activity launch has been classified: the launch source
 * type and whether it was the process's first (cold) launch.
 */
public class BroadcastLaunchHappenedEvent {
    public final int launchSource;
    public final boolean cold;

    public BroadcastLaunchHappenedEvent(int launchSource, boolean cold) {
        this.launchSource = launchSource;
        this.cold = cold;
    }
}
