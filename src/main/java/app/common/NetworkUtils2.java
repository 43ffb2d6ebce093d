/*
 * Reports on the device's network through Android's ConnectivityManager: whether the active
 * network is connected, and whether it is metered. isNetworkAvailable only delegates to
 * isNetworkConnected. isMetered passes the manager on to the nested MeteredChecker.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils2 {
   /**
    * True when the active network is connected. A null context, a missing manager or no active
    * network gives false.
    */
   public static boolean isNetworkConnected(Context context) {
      if (context == null) {
         return false;
      }
      // Any exception from getSystemService, the cast or the lookup is caught and reported as
      // false, so callers never see a failure here.
      try {
         ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
         return info != null && info.isConnected();
      } catch (Exception e) {
         return false;
      }
   }

   public static boolean isNetworkAvailable(Context context) {
      return isNetworkConnected(context);
   }

   public static boolean isMetered(ConnectivityManager manager) {
      return NetworkUtils2.MeteredChecker.isMetered(manager);
   }

   public static class MeteredChecker {
      /**
       * Unlike isNetworkConnected, this has no null check and no catch, so a null manager throws
       * NullPointerException to the caller.
       */
      public static boolean isMetered(ConnectivityManager manager) {
         return manager.isActiveNetworkMetered();
      }
   }
}
