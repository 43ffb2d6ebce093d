package app.pagestack;

import app.logging2.Transferable;

/**
 * A page inside an activity that may carry a user-route trace.
 */
public interface RouteItem {
    Transferable getTransferable();
}
