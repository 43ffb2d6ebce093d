package app.prefs;

import java.lang.reflect.Type;

/**
 * What StorageFacade hands its calls to.
 */
public interface Storage {
    String serialize(Object value);

    String getString(String key);

    /**
     * The store for a name, e.g. the SharedPreferences of that file.
     */
    <T> T getValue(String name);

    <D> D getTyped(String json, Type type);
}
