/*
 * Key-value preference store contract, implemented here over SharedPreferences and over a content
 * provider.
 */
package app.prefs3;

public interface PrefsStore {
   void clear();

   boolean contains(String key);

   <E> E get(String key, E defaultValue);

   <E> void put(String key, E value);
}
