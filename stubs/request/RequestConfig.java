/*
 * Stand-in, not the app's code: the request settings of the maker's middleware HTTP client (not
 * served by any registry), which the app's ClientConfig holds. The type only: that client is
 * not here.
 */
package request;

public class RequestConfig {
}
