/*
 * Calls NativeLibraryInstaller.install, turning any thrown Exception into a printed stack trace
 * and a false result.
 */
package app.safety;

import app.utils.NativeLibraryInstaller;

public class SafeInvoker {
    
        public static boolean runSafely(String name) {
        try {
            NativeLibraryInstaller.install(name);
            return true;
        }
        catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
