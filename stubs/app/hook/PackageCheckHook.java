/*
 * Stand-in, not the app's code: the maker's hook of the framework's PackageManager binder (by
 * reflection), which is not part of this tree and is not rebuilt. It installs nothing, so
 * package, installer and signature queries get the system's own answers.
 */
package app.hook;

public final class PackageCheckHook {
    private PackageCheckHook() {
    }

    public static void hookPackageManager() {
    }
}
