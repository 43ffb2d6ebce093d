package com.kwai.oversea.split.event;

import split.SplitGroup;

/**
 * Posted on the event bus when a split group changes state.
 */
public class DFMSplitStateEvent {
    public enum State {
        READY
    }

    public final State state;
    public final SplitGroup group;

    public DFMSplitStateEvent(State state, SplitGroup group) {
        this.state = state;
        this.group = group;
    }
}
