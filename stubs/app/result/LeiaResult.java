/*
 * Stand-in, not the app's code: the result body of the maker's middleware HTTP client (Leia, not
 * served by any registry), whose result code the app's ResponseTrackingCall reads.
 */
package app.result;

public class LeiaResult {
    public int resultCode;
}
