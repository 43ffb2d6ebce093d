package app.prefs;

/**
 * Static access to the Storage set at start (PreferenceInitTask). Before it is set, every call
 * returns null.
 */
public final class StorageFacade {
    private static volatile Storage provider;

    private StorageFacade() {
    }

    public static void setProvider(Storage storage) {
        provider = storage;
    }

    public static <T> T getValue(String name) {
        Storage storage = provider;
        return storage == null ? null : storage.<T>getValue(name);
    }

    public static String serialize(Object value) {
        Storage storage = provider;
        return storage == null ? null : storage.serialize(value);
    }
}
