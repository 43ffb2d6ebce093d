/*
 * Stand-in, not the app's code: a pulled command of the maker's long-link SDK (not served by any
 * registry), under the name the app's link event uses. The event only carries it.
 */
package tv0;

public class PullCommandData {
}
