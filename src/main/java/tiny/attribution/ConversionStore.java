package tiny.attribution;

/**
 * Attribution state of this process: the link the app was opened with (from the deep-link router
 * and the attribution SDK's callbacks) and whether this is the first launch after install.
 */
public final class ConversionStore {
    public volatile String invokeUrl;
    public volatile String savedDeepLink;
    public volatile boolean firstLaunch;

    public static final class InstanceHolder {
        public static final ConversionStore INSTANCE = new ConversionStore();
    }

    public void setInvokeUrl(String invokeUrl) {
        this.invokeUrl = invokeUrl;
    }

    public void setSavedDeepLink(String savedDeepLink) {
        this.savedDeepLink = savedDeepLink;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }
}
