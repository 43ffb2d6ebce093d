/*
 * Single-method predicate that decides whether a string value matches.
 */
package app.webview;

public interface StringFilter {
    boolean matches(String value);
}
