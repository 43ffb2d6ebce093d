/*
 * Holds the activity list that it was given without copying it, so the caller and every reader
 * share one list.
 */
package app.pagestack;

import java.util.List;

/**
 * The live activities, oldest first.
 */
public final class RouteStack {
    public final List<RouteActivity> activities;

    public RouteStack(List<RouteActivity> activities) {
        this.activities = activities;
    }

    public List<RouteActivity> getActivities() {
        return activities;
    }
}
