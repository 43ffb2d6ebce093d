package app.hook;

/**
 * Hook of the framework's PackageManager binder (by reflection). The maker's hook is not part of
 * this tree and is not rebuilt: this installs nothing, so package, installer and signature
 * queries get the system's own answers.
 */
public final class PackageCheckHook {
    private PackageCheckHook() {
    }

    public static void hookPackageManager() {
    }
}
