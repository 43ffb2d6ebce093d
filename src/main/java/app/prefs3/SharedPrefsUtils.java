/*
 * Static helpers over private-mode SharedPreferences files, each opening the file by name on every
 * call, so no state is kept between calls. The getters with the 2 suffix fix the default: false
 * for booleans, -1 for int, float and long, and null for strings.
 */
package app.prefs3;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {

   public static void clearPreferences(Context context, String spName) {
      SharedPrefsUtils.editPreferences(context, spName).clear().commit();
   }

   /**
    * Returns a fresh editor; nothing is saved until the caller commits or applies it, as
    * clearPreferences does.
    */
   public static SharedPreferences.Editor editPreferences(Context context, String spName) {
      return context.getSharedPreferences(spName, 0).edit();
   }

   public static boolean containsPreference(Context context, String spName, String key) {
      return context.getSharedPreferences(spName, 0).contains(key);
   }

   public static boolean getBoolean2(Context context, String spName, String key) {
      return SharedPrefsUtils.getBooleanOrDefault(context, spName, key, false);
   }

   public static boolean getBooleanOrDefault(Context context, String spName, String key, boolean defValue) {
      return context.getSharedPreferences(spName, 0).getBoolean(key, defValue);
   }

   public static float getFloat2(Context context, String spName, String key) {
      return SharedPrefsUtils.getFloatOrDefault(context, spName, key, -1f);
   }

   public static float getFloatOrDefault(Context context, String spName, String key, float defValue) {
      return context.getSharedPreferences(spName, 0).getFloat(key, defValue);
   }

   public static int getInt2(Context context, String spName, String key) {
      return SharedPrefsUtils.getIntOrDefault(context, spName, key, -1);
   }

   /**
    * Throws ClassCastException if the key holds a value that is not an int, as SharedPreferences
    * getters do on a type mismatch.
    */
   public static int getIntOrDefault(Context context, String spName, String key, int defValue) {
      return context.getSharedPreferences(spName, 0).getInt(key, defValue);
   }

   public static long getLong2(Context context, String spName, String key) {
      return SharedPrefsUtils.getLongOrDefault(context, spName, key, -1L);
   }

   public static long getLongOrDefault(Context context, String spName, String key, long defValue) {
      return context.getSharedPreferences(spName, 0).getLong(key, defValue);
   }

   /**
    * ProviderPrefsClient.buildProviderUri relies on this null default when the authority entry is
    * missing.
    */
   public static String getString2(Context context, String spName, String key) {
      return SharedPrefsUtils.getStringOrDefault(context, spName, key, null);
   }

   public static String getStringOrDefault(Context context, String spName, String key, String defValue) {
      return context.getSharedPreferences(spName, 0).getString(key, defValue);
   }

   /**
    * Checking contains first skips the commit when the key is already absent.
    */
   public static void removePreference(Context context, String spName, String key) {

      SharedPreferences sharedPreferences = context.getSharedPreferences(spName, 0);
      if(sharedPreferences.contains(key))
         sharedPreferences.edit().remove(key).commit();
   }

   /**
    * Returns the result of commit, which is false when writing to storage fails; commit blocks the
    * calling thread until the write is done.
    */
   public static boolean putString(Context context, String spName, String key, String value) {

      SharedPreferences.Editor editor = context.getSharedPreferences(spName, 0).edit();
      editor.putString(key, value);
      return editor.commit();
   }
}
