/*
 * Locates split APK files for the running app version and keeps a registry of split paths already
 * added to asset managers. A lookup by split name searches the registered paths first. It then
 * falls back to files beside the base APK and to a per-version verified-splits directory under the
 * app's files directory. init must run before registration, because registerSplit matches paths
 * against versionName. context, or a preset filesDir, is needed before any directory is resolved.
 * All state is static and shared by every caller.
 */
package app.cynenex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import app.utils.CollectionUtils;
import app.split.SplitManager;
import app.system.AppEnvironment;

import assets.AssetLoader;

import com.velbeno.utility.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SplitStore {

    /**
     * Read only by getCyneNexDir, to fill filesDir when that is still null.
     */
    public static Context context;
    /**
     * Root of the cynenex tree; stays null until getCyneNexDir copies it from context, unless
     * assigned directly.
     */
    public static File filesDir;
    /**
     * Text that every registered split path must contain; registerSplit throws
     * NullPointerException while it is null.
     */
    public static String versionName;
    /**
     * Absolute paths of registered split APKs; the copy-on-write set lets findSplitApk iterate
     * while other threads add, and keeps one entry per path.
     */
    public static final Set<String> installedSplits = new CopyOnWriteArraySet();

    /**
     * Names the per-version directory under cynenex, written in decimal by getVersionDir.
     */
    public static long versionCode;

    /**
     * Tries four candidates in order and returns the first that exists: split_<id>.apk, then
     * <id>.apk beside the base APK, then <id>.apk, then split_<id>.apk in the verified directory.
     * For splitId "chat" and a base APK at dir/base.apk, dir/split_chat.apk wins if it exists.
     * Returns null when none exist, and also when resolving the verified directory or the name
     * throws, because every Throwable is caught.
     */
    public static File findDefaultSplit(String splitId) {
        ApplicationInfo applicationInfo = AppEnvironment.getApplication().getApplicationInfo();
        if (applicationInfo != null) {
            File sourceFile = new File(applicationInfo.sourceDir);
            if (sourceFile.exists()) {
                File parentFile = sourceFile.getParentFile();
                if (parentFile != null && parentFile.exists()) {
                    File file = new File(parentFile, "split_" + splitId + ".apk");
                    if (file.exists()) {
                        return file;
                    }
                    File file2 = new File(sourceFile.getParentFile(), splitId + ".apk");
                    if (file2.exists()) {
                        return file2;
                    }
                }
            }
        }
        // Reached when ApplicationInfo is null, when the base APK or its parent is missing, or
        // when neither sibling name exists.
        try {
            // The name order is reversed here: the unprefixed name is tried before the split_
            // prefix.
            File resolveSplitFile = resolveSplitFile(getVerifiedDir(), splitId + ".apk");
            if (resolveSplitFile.exists()) {
                return resolveSplitFile;
            }
            File resolveSplitFile2 = resolveSplitFile(getVerifiedDir(), "split_" + splitId + ".apk");
            if (resolveSplitFile2.exists()) {
                return resolveSplitFile2;
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }


    /**
     * Joins dir and the name, and returns the result only when its canonical path begins with the
     * canonical path of dir; otherwise it throws IllegalArgumentException. For dir verified-splits
     * and name "../x.apk", the canonical path lies in the parent directory, fails the prefix test
     * and throws. The file need not exist, but getCanonicalPath may throw IOException.
     */
    public static File resolveSplitFile(File dir, String str) throws IOException {
        File file = new File(dir, str);
        String canonicalPath = file.getCanonicalPath();
        String canonicalPath2 = dir.getCanonicalPath();
        if (canonicalPath.startsWith(canonicalPath2)) {
            return file;
        }
        throw new IllegalArgumentException("split ID cannot be placed in target directory");
    }


    /**
     * Maps each module name reported by SplitManager to an APK through findSplitApk, skipping
     * empty names and names with no file found. The HashSet merges names that resolve to the same
     * File, and the result is an empty set when no modules are reported.
     */
    public static Set<File> getSplitFiles() {
        Set<String> splitNames = ((SplitManager) SplitManager.getInstance()).getInstalledModuleNames();
        Set<File> fileSet = new HashSet<>();
        if (!CollectionUtils.isEmpty(splitNames)) {
            for (String splitName : splitNames) {
                if (!TextUtils.isEmpty(splitName)) {
                    File apkFile = findSplitApk(splitName);
                    if (apkFile != null) {
                        fileSet.add(apkFile);
                    }
                }
            }
        }
        return fileSet;
    }

    /**
     * Call this before registerSplit or addAssetPath; the int versionCode is widened to long.
     */
    public static void init(Context context, int versionCode, String versionName) {
        SplitStore.context = context;
        SplitStore.versionCode = versionCode;
        SplitStore.versionName = versionName;
    }

    /**
     * Returns a copy, so callers can iterate or change it without touching the shared registry.
     */
    public static Set<String> snapshotInstalledSplits() {
        return new HashSet(installedSplits);
    }

    /**
     * Registers the APK whatever cookie AssetLoader.addPath returns, and passes that cookie back
     * to the caller unchanged.
     */
    public static int addAssetPath(AssetManager assets, File apkFile) {
        int cookie = AssetLoader.addPath(assets, apkFile);
        registerSplit(apkFile);
        return cookie;
    }


    /**
     * Resolves filesDir/cynenex and creates it when missing; filesDir is read from context once
     * and then cached, and with both null it throws IllegalStateException.
     */
    public static File getCyneNexDir() throws IOException {
        if (filesDir == null) {
            if (context != null) {
                filesDir = context.getFilesDir();
            } else {
                throw new IllegalStateException("context must be non-null to populate null filesDir");
            }
        }
        File cyneNexDirectory = new File(filesDir, "cynenex");
        ensureDirectory(cyneNexDirectory);
        return cyneNexDirectory;
    }


    /**
     * Records the absolute path only for an existing regular file whose path ends in .apk and
     * contains versionName, and skips any path containing unverified-splits. For versionName
     * "5.0", a path passes only if "5.0" appears somewhere in it. Rejected paths are dropped
     * silently.
     */
    public static void registerSplit(File splitApk) {

        if (!splitApk.exists()) {
            return;
        }
        if (splitApk.isDirectory()) {
            return;
        }
        String filePath = splitApk.getAbsolutePath();
        if (filePath.endsWith(".apk") && filePath.contains(versionName)) {
            if (filePath.contains("unverified-splits")) {
                return;
            }
            installedSplits.add(filePath);
        }
    }

    /**
     * Returns the first registered path, in insertion order, that contains splitName + ".apk" as a
     * substring, so "map" matches both .../map.apk and .../split_map.apk. Falls back to
     * findDefaultSplit when the registry is empty or has no match, so the result can still be
     * null.
     */
    public static File findSplitApk(String splitName) {
        if (CollectionUtils.isEmpty(installedSplits)) {
            return findDefaultSplit(splitName);
        }
        for (String splitApkPath : installedSplits) {
            if (!TextUtils.isEmpty(splitApkPath) && splitApkPath.contains(splitName + ".apk")) {
                return new File(splitApkPath);
            }
        }
        return findDefaultSplit(splitName);
    }

    /**
     * Creates the directory and its parents when it is absent, ignores the mkdirs return value and
     * then checks the result; it throws IOException if the directory is still missing or is not a
     * directory. An existing plain file gives IllegalArgumentException instead. Returns the same
     * File it was given.
     */
    public static File ensureDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            directory.mkdirs();
            if (!directory.exists()) {
                throw new IOException("Unable to create directory: " + directory.getAbsolutePath());
            } else if (!directory.isDirectory()) {
                throw new IOException("Unable to create directory: " + directory.getAbsolutePath());
            } else {
                return directory;
            }
        } else if (directory.isDirectory()) {
            return directory;
        } else {
            throw new IllegalArgumentException("File input must be directory when it exists.");
        }
    }


    public static File getVerifiedDir() throws IOException {
        // The layout is filesDir/cynenex/<versionCode>/verified-splits, and each level is
        // created if missing. For versionCode 42 this is cynenex/42/verified-splits.
        File verificationDir = new File(getVersionDir(), "verified-splits");
        ensureDirectory(verificationDir);
        return verificationDir;
    }


    /**
     * Each call checks both the cynenex and version levels on disk again; only filesDir is cached.
     */
    public static File getVersionDir() throws IOException {
        File split = new File(getCyneNexDir(), Long.toString(versionCode));
        ensureDirectory(split);
        return split;
    }
}
