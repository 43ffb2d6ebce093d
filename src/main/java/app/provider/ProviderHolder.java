/*
 * Declares the empty ProviderCallback interface and a synchronized static getter for it.
 */
package app.provider;

public class ProviderHolder {
    public static synchronized ProviderCallback getProvider() {
        return null;
    }

    public interface ProviderCallback {
    }
}
