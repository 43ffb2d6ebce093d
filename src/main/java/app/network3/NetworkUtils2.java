package app.network3;

import android.net.ConnectivityManager;

public final class NetworkUtils2 {
   /**
    * Delegates to ConnectivityManager.isActiveNetworkMetered. The manager must not be null.
    */
   public static boolean isMetered(ConnectivityManager manager) {
      return NetworkUtils2.MeteredChecker.isMetered(manager);
   }

   public static class MeteredChecker {
      public static boolean isMetered(ConnectivityManager manager) {
         return manager.isActiveNetworkMetered();
      }
   }
}
