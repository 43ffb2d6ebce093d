/*
 * Adapts PrefsStore to ProviderPrefsClient, keeping every key in the file
 * kscamerakit_encode_config. Strings and the four primitive wrappers map to the matching typed
 * calls. Any other value is stored as a Gson JSON string and parsed back into the class of the
 * default passed to get.
 */
package app.prefs3;

import android.content.Context;

import com.google.gson.Gson;

public class ProviderPrefsStore implements PrefsStore {//Content Provider
   public Context context;

   public ProviderPrefsStore(Context context, String rFile) {
      this.context = context;
   }

   /**
    * Clears the local SharedPreferences file of that name directly, not through the provider.
    */
   public void clear() {
      SharedPrefsUtils.editPreferences(this.context, "kscamerakit_encode_config").clear().commit();
   }

   public boolean contains(String key) {
      return ProviderPrefsClient.containsKey(this.context, "kscamerakit_encode_config", key);
   }

   @SuppressWarnings("unchecked")
   public <E> E get(String ownKey, E defaultValue) {
      if(defaultValue instanceof String)
         return (E) ProviderPrefsClient.getStringOrDefault(this.context,"kscamerakit_encode_config",ownKey,(String)defaultValue);
      if(defaultValue instanceof Integer)
         return (E) (Integer) ProviderPrefsClient.getInt(this.context,"kscamerakit_encode_config",ownKey,((Integer)defaultValue).intValue());
      if(defaultValue instanceof Boolean)
         return (E) (Boolean) ProviderPrefsClient.getBoolean(this.context,"kscamerakit_encode_config",ownKey,((Boolean)defaultValue).booleanValue());
      if(defaultValue instanceof Float)
         return (E) (Float) ProviderPrefsClient.getFloat(this.context,"kscamerakit_encode_config",ownKey,((Float)defaultValue).floatValue());
      if(defaultValue instanceof Long)
         return (E) (Long) ProviderPrefsClient.getLong(this.context,"kscamerakit_encode_config",ownKey,((Long)defaultValue).longValue());
      // Other types are read back as JSON. A missing key yields "", which Gson parses to null, so
      // defaultValue is returned in that case.
      String json = ProviderPrefsClient.getString(this.context,"kscamerakit_encode_config",ownKey);
      // Gson throws if the stored text is not valid JSON for that class, and the exception is not
      // caught here.
      E result = (E) new Gson().fromJson(json, defaultValue.getClass());
      return result != null ? result : defaultValue;
   }

   /**
    * Example: a Double 1.5 matches no branch, so it is written as the JSON string 1.5, and
    * get(key, 0.0) parses it back to 1.5. A null v also falls to the JSON branch and is written as
    * the JSON text null.
    */
   public <E> void put(String key, E v) {

      if(v instanceof String)
         ProviderPrefsClient.putString(this.context, "kscamerakit_encode_config", key, (String) v);
      else if(v instanceof Integer)
         ProviderPrefsClient.putInt(this.context, "kscamerakit_encode_config", key,
                 ((Integer) v).intValue());
      else if(v instanceof Boolean)
         ProviderPrefsClient.putBoolean(this.context, "kscamerakit_encode_config", key,
                 ((Boolean) v).booleanValue());
      else if(v instanceof Float)
         ProviderPrefsClient.putFloat(this.context, "kscamerakit_encode_config", key,
                 ((Float) v).floatValue());
      else if(v instanceof Long)
         ProviderPrefsClient.putLong(this.context, "kscamerakit_encode_config", key,
                 ((Long) v).longValue());
      else
         ProviderPrefsClient.putString(this.context, "kscamerakit_encode_config", key,
                 new Gson().toJson(v));
   }
}
