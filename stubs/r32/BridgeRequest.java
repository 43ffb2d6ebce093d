/*
 * Stand-in, not the app's code: the response wrapper of the maker's middleware API client (not
 * served by any registry), in which the middleware's SDK config request (AzerothService) answers.
 * The type only: that client is not here, and no built code reads a response.
 */
package r32;

public class BridgeRequest<T> {
}
