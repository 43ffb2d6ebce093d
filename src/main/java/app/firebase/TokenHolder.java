/*
 * TokenProvider that always returns the token passed to its constructor.
 */
package app.firebase;

public final class TokenHolder implements TokenProvider {

    public final String token;

    /**
     * @param signature not used
     */
    public TokenHolder(String signature, String token) {
        this.token = token;
    }

    @Override
    public String getToken() {
        return token;
    }
}
