/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.azeroth;

/** The app's state source for the middleware; it asks nothing of it here. */
public interface AppStateMonitor {
}
