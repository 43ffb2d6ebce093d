/*
 * Implements PrefsStore over one private SharedPreferences file named at construction, with a
 * single Editor kept for the object's lifetime. Each put and each clear commits synchronously
 * through that shared editor.
 */
package app.prefs3;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore implements PrefsStore {
   public SharedPreferences.Editor editor;
   public SharedPreferences plugsharepreference;

   public SharedPrefsStore(Context context, String cfgfilename) {
      this.plugsharepreference = context.getSharedPreferences(cfgfilename, 0);
      this.editor = this.plugsharepreference.edit();
   }

   public void clear() {
      this.editor.clear();
      this.editor.commit();
   }

   public boolean contains(String key) {
      return this.plugsharepreference.contains(key);
   }

   @SuppressWarnings("unchecked")
   public <E> E get(String ownKey, E value) {
      // Absent keys return the default before any typed read, so the typed getter's own default
      // never matters. If the stored value has a different type from the default,
      // SharedPreferences throws ClassCastException.
      if(!this.contains(ownKey))
         return value;

      if(value instanceof String)
         return (E) this.plugsharepreference.getString(ownKey, String.valueOf(value));
      if(value instanceof Integer)
         return (E) (Integer) this.plugsharepreference.getInt(ownKey, ((Integer)value).intValue());
      if(value instanceof Boolean)
         return (E) (Boolean) this.plugsharepreference.getBoolean(ownKey, ((Boolean)value).booleanValue());
      if(value instanceof Float)
         return (E) (Float) this.plugsharepreference.getFloat(ownKey, ((Float)value).floatValue());
      if(value instanceof Long)
         return (E) (Long) this.plugsharepreference.getLong(ownKey, ((Long)value).longValue());

      // Types other than String and the four wrappers are not read; the default comes back
      // unchanged.
      return value;
   }

   public <E> void put(String key, E v) {
      if(v instanceof String)
         this.editor.putString(key, String.valueOf(v));
      else if(v instanceof Integer)
         this.editor.putInt(key, ((Integer) v).intValue());
      else if(v instanceof Boolean)
         this.editor.putBoolean(key, ((Boolean) v).booleanValue());
      else if(v instanceof Float)
         this.editor.putFloat(key, ((Float) v).floatValue());
      else if(v instanceof Long)
         this.editor.putLong(key, ((Long) v).longValue());
      else
         new StringBuilder().append("error unsupport format value : ").append(v);

      // Commits even when no branch wrote anything, so an unsupported type leaves the file
      // unchanged.
      this.editor.commit();
   }
}
