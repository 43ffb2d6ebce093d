/*
 * Stand-in, not the app's code: part of the maker's middleware SDK, which is not served by any
 * registry. Only the members the app calls.
 */
package deviceprofile;

import app.azeroth.AppStateMonitor;

/** Device facts the app hands the middleware, as its app-state monitor (AppInitializer). */
public interface DeviceProfile extends AppStateMonitor {
}
