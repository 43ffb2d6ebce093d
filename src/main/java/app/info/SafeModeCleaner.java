/*
 * Clears app data on a server's instruction after repeated crashes. The response body is decoded
 * from binary when its type calls for it, then parsed into TinyConfig. Its Tiny object lists
 * preferences to clear and directory-plus-regex pairs to delete under the internal and external
 * data roots. The list helpers swallow their own failures, and canonical-path checks keep deletion
 * under each root.
 */
package app.info;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import android.content.Context;

import net.ellazo.GsonHolder;
import app.common.TinyPrefs;
import app.utils.FileUtils;
import prefs.PrefsProvider;
import app.system.AppEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.jvm.functions.Function0;

public final class SafeModeCleaner {
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-steam");
    public static final SafeModeCleaner INSTANCE = null;
    public static Response lastResponse;

    public static final void handleCleanConfigResponse(Response response, Context context, int crashCount, Function0 callback) throws IOException {
        lastResponse = response;
        if (response.isSuccessful()) {
            Response current = lastResponse;
            ResponseBody body = current.body();
            int length;
            // Decodes only when the body's media type equals OCTET_STREAM, parameters included;
            // any other type is read as JSON directly.
            if (Objects.equals(body.contentType(), OCTET_STREAM)) {
                current = lastResponse;
                body = current.body();
                byte[] encoded = body.bytes();
                byte[] decoded = new byte[encoded.length];
                length = encoded.length;

                // payload is XOR-obfuscated with 0x2b
                for (int index = 0; index < length; index++) {

                    decoded[index] = (byte) (encoded[index] ^ 0x2b);
                }

                current = lastResponse;
                // bytes() has consumed the original body, so a rebuilt response carrying the
                // decoded bytes as a JSON body replaces lastResponse for the string() read below.
                current = current.newBuilder().body(ResponseBody.create(JSON_TYPE, decoded)).build();
                lastResponse = current;
            }

            StartupReporter reporter = StartupReporter.INSTANCE;
            current = lastResponse;
            body = current.body();
            String json = body.string();
            TinyConfig config = GsonHolder.INSTANCE.getGson().fromJson(json, TinyConfig.class);
            JsonObject values;
            if (config != null) {
                values = config.getValues();
            } else {
                values = null;
            }

            if (values != null) {
                values = config.getValues();
                JsonObject tinyConfig = values.getAsJsonObject("Tiny");
                if (tinyConfig != null && tinyConfig.has("crashCount")) {
                    // Cleans only when the configured crashCount is at most the local one: a
                    // config value of 3 skips at local 2 and cleans at 3 or 4. A missing Tiny
                    // object or crashCount key skips everything.
                    if (tinyConfig.get("crashCount").getAsInt() <= crashCount) {
                        if (tinyConfig.has("memoryCleanList")) {
                            JsonArray memoryCleanList = tinyConfig.getAsJsonArray("memoryCleanList");
                            cleanSharedPrefsList(memoryCleanList);
                        }

                        if (tinyConfig.has("filePathList")) {
                            JsonArray filePathList = tinyConfig.getAsJsonArray("filePathList");
                            // Paths in filePathList are relative to the parent of the files
                            // directory, which is the app's private data root; a null parent skips
                            // the list.
                            File filesParent = context.getFilesDir().getParentFile();
                            if (filesParent != null) {
                                // The callback runs inside cleanFilesByRegex, so it can fire once
                                // for the internal list and again for the external one.
                                cleanFilesByRegex(filePathList, callback, filesParent);
                            }
                        }

                        if (tinyConfig.has("externalFilePathList")) {
                            JsonArray externalFilePathList = tinyConfig.getAsJsonArray("externalFilePathList");
                            // When external storage is unavailable this is null, and the external
                            // list is skipped.
                            File externalFilesDir = context.getExternalFilesDir((String) null);
                            File externalParent = externalFilesDir != null ? externalFilesDir.getParentFile() : null;
                            if (externalParent != null) {
                                cleanFilesByRegex(externalFilePathList, callback, externalParent);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An exception on any entry, such as a non-string element, silently stops the remaining names.
     */
    public static final void cleanSharedPrefsList(JsonArray names) {
        try {
            int size = names.size();

            for (int index = 0; index < size; ++index) {
                clearPrefsByName(names.get(index).getAsString());
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Each entry must be an object with string path and fileRegex members. A malformed entry or a
     * bad regex throws, which skips the remaining entries and the callback.
     */
    public static final void cleanFilesByRegex(JsonArray entries, Function0 callback, File root) {
        try {
            StartupReporter reporter = StartupReporter.INSTANCE;
            int size = entries.size();

            for (int index = 0; index < size; ++index) {
                JsonObject param = entries.get(index).getAsJsonObject();
                deleteMatchingFiles(root, param.get("path").getAsString(), param.get("fileRegex").getAsString());
            }

            if (callback != null) {
                callback.invoke();
            }
        } catch (Throwable ignored) {
        }
    }


    public static final void deleteMatchingFiles(File root, String path, String fileRegex) {
        // path is resolved against root, and a value containing ".." can leave it; isWithinRoot
        // rejects such targets before anything is listed.
        File directory = new File(root, path);
        if (!isWithinRoot(root, directory)) {
            return;
        }
        if (directory.exists() && directory.isDirectory() && directory.canRead()) {
            // Flag 2 is Pattern.CASE_INSENSITIVE, and matches() needs the whole file name to
            // match: the regex "log.*" matches "Log_1" but not "old.log".
            Pattern pattern = Pattern.compile(fileRegex, 2);
            File[] files = directory.listFiles();

            for (File file : files) {
                if (pattern.matcher(file.getName()).matches()) {
                    FileUtils.deleteRecursively(file);
                    StartupReporter reporter = StartupReporter.INSTANCE;
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison, and the separator
     * suffix keeps sibling names out: for root /data/app, /data/app/cache passes but /data/app2
     * does not. A path that cannot be resolved is rejected.
     */
    private static boolean isWithinRoot(File root, File file) {
        try {
            String rootPath = root.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
            return filePath.equals(rootPath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Besides the named file, every call also clears the TinyPrefs and PrefsProvider preferences,
     * so a list of three names clears those two stores three times; apply() writes asynchronously.
     */
    public static final void clearPrefsByName(String name) {
        StartupReporter reporter = StartupReporter.INSTANCE;
        AppEnvironment.getApplication().getSharedPreferences(name, 0).edit().clear().apply();
        TinyPrefs.getPrefs().edit().clear().apply();
        PrefsProvider.get(AppEnvironment.getApplication()).edit().clear().apply();
    }
}
