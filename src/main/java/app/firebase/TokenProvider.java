/*
 * Source of a token string; TokenHolder supplies a fixed one.
 */
package app.firebase;

public interface TokenProvider {

    String getToken();
}
