/*
 * Helpers for benchmark result trees: nested Map<String,Object> values whose leaves are Doubles
 * are merged, pruned, copied, combined and read by dotted paths such as "a.b.c". An "extraInfo"
 * entry is turned into a BenchmarkReport on demand. File helpers, a bitmap decoder and timestamp
 * checks sit alongside. Most failures are logged through DevicePersonaLog and returned as null,
 * false or -1; unzipFile instead lets IOException escape.
 */
package solmetia;

import json.GsonConfigurator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kwai.video.devicepersona.DevicePersonaLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.benchmark.BenchmarkReport;
import net.ellazo.GsonHolder;

public class WelbeRiaUtil {
    public final static String TAG = "WelbeRiaUtil";
    /**
     * -1 means unset. The first isExpired call with a positive timestamp stores the current time
     * here, and it is never refreshed, so every later age check measures against that moment.
     */
    public static long lastCheckTime = -1;

    /**
     * Merges srcMap into dstMap in place. A new key copies src's value by reference, two Doubles
     * keep the larger, and two maps merge recursively; any other pairing keeps dst's value and
     * logs. Example: dst {a:1.0, b:{c:2.0}} with src {a:3.0, b:{c:1.0, d:5.0}} becomes {a:3.0,
     * b:{c:2.0, d:5.0}}.
     */
    public static void mergeTestMap(Map<String, Object> dstMap, Map<String, Object> srcMap) {
        if (dstMap == null || srcMap == null) {
            return;
        }
        try {
            for (String srckey : srcMap.keySet()) {
                Object srcObj = srcMap.get(srckey);
                if (dstMap.containsKey(srckey)) {
                    Object dstObj = dstMap.get(srckey);
                    boolean success = false;
                    if (dstObj instanceof Double && srcObj instanceof Double) {
                        dstMap.put(srckey, Math.max((double)(Double)dstObj, (double)(Double)srcObj));
                        success = true;
                    } else if (dstObj instanceof Map) {
                        if (srcObj instanceof Map) {
                            mergeTestMap((Map)dstObj, (Map)srcObj);
                            success = true;
                        }
                    }
                    if (!success) {
                        DevicePersonaLog.b(TAG, "combineTestMap type not match for key: " + srckey);
                    }
                } else {
                    dstMap.put(srckey, srcObj);
                }
            }
        } catch (Exception e) {
            // An exception stops the loop midway; keys already handled keep their changes.
            DevicePersonaLog.b(TAG, "combineTestMap error: " + e);
        }
    }

    /**
     * Prunes dstMap in place: a Double is removed when src holds exactly 1.0 for the same key, and
     * maps present on both sides are pruned recursively; emptied nested maps stay. Example: dst
     * {a:2.0, b:{c:3.0, d:4.0}} with src {a:1.0, b:{c:1.0, d:0.0}} becomes {b:{d:4.0}}.
     */
    public static void deleteTestMap(Map<String, Object> dstMap, Map<String, Object> srcMap) {
        if (dstMap == null || srcMap == null) {
            return;
        }
        try {
            for (String srckey : srcMap.keySet()) {
                Object srcObj = srcMap.get(srckey);
                if (dstMap.containsKey(srckey)) {
                    Object dstObj = dstMap.get(srckey);
                    boolean success = false;
                    if (dstObj instanceof Double && srcObj instanceof Double) {
                        if ((double)(Double)srcObj == 1.0) {
                            dstMap.remove(srckey);
                        }
                        success = true;
                    } else if (dstObj instanceof Map) {
                        if (srcObj instanceof Map) {
                            deleteTestMap((Map)dstObj, (Map)srcObj);
                            success = true;
                        }
                    }
                    if (!success) {
                        DevicePersonaLog.b(TAG, "deleteTestMap type not match for key: " + srckey);
                    }
                }
            }
        } catch (Exception e) {
            DevicePersonaLog.b(TAG, "deleteTestMap error: " + e);
        }
    }

    /**
     * Deep-copies the tree: Double leaves are shared because they are immutable, and nested maps
     * are copied recursively. Values of any other type, null included, are dropped with a log
     * line. Null input gives null; an exception returns the copy as filled so far.
     */
    public static Map<String, Object> copyTestMap(Map<String, Object> srcMap) {
        Map<String, Object> dstMap = new HashMap<String, Object>();
        if (srcMap == null) {
            return null;
        }
        try {
            for (String srckey : srcMap.keySet()) {
                Object srcObj = srcMap.get(srckey);
                if (srcObj instanceof Double) {
                    dstMap.put(srckey, srcObj);
                } else if (srcObj instanceof Map) {
                    dstMap.put(srckey, copyTestMap((Map)srcObj));
                } else {
                    DevicePersonaLog.b(TAG, "copyTestMap type error for key: " + srckey);
                }
            }
        } catch (Exception e) {
            DevicePersonaLog.b(TAG, "copyTestMap error: " + e);
        }
        return dstMap;
    }

    /**
     * If either input is null or empty, the other is returned itself, not a copy. Otherwise the
     * result is a new map in which first wins every conflict except nested maps, which combine
     * recursively. Unconflicted nested maps are shared with the inputs. An exception gives null.
     */
    public static Map<String, Object> combineTestMap(Map<String, Object> first, Map<String, Object> second) {
        try {
            if (first == null || first.isEmpty()) {
                return second;
            } else if (second == null || second.isEmpty()) {
                return first;
            }
            // Copying first leaves first's own top-level entries unchanged; nested values are
            // still the same objects.
            Map<String, Object> dstMap = new HashMap<String, Object>();
            for (String srckey : first.keySet()) {
                dstMap.put(srckey, first.get(srckey));
            }
            for (String srckey : second.keySet()) {
                Object srcObj = second.get(srckey);
                if (dstMap.containsKey(srckey)) {
                    boolean success = false;
                    // These two keys keep first's value even when both sides hold maps. Other
                    // conflicts that aren't map with map, such as two Doubles, also keep first's
                    // value but log a mismatch.
                    if ("testResult".equals(srckey) || "extraInfo".equals(srckey)) {
                        // result.extraInfo only keep value of the first json
                        success = true;
                    } else {
                        Object dstObj = dstMap.get(srckey);
                        if (dstObj instanceof Map && srcObj instanceof Map) {
                            dstMap.put(srckey, combineTestMap((Map)dstObj, (Map)srcObj));
                            success = true;
                        }
                    }
                    if (!success) {
                        DevicePersonaLog.b(TAG, "combineTestMap type not match for key: " + srckey);
                    }
                } else {
                    dstMap.put(srckey, srcObj);
                }
            }
            return dstMap;
        } catch (Exception e) {
            DevicePersonaLog.b(TAG, "combineTestMap error: " + e);
        }
        return null;
    }

    /**
     * Returns the BenchmarkReport under "extraInfo", converting a JSON-shaped map in place via
     * getOrCreateMapValue. If that yields null, for example after a failed conversion, a new
     * report replaces the entry, so the returned object is the one stored. With a null result the
     * report is returned unattached.
     */
    public static BenchmarkReport getExtraInfo(Map<String, Object> result) {
        BenchmarkReport extraInfo = (BenchmarkReport)getOrCreateMapValue(result, "extraInfo", BenchmarkReport.class, true);
        if (extraInfo == null) {
            extraInfo = new BenchmarkReport();
            if (result == null) {
                DevicePersonaLog.b(TAG, "getExtraInfo, result == null");
            } else {
                result.put("extraInfo", extraInfo);
            }
        }
        return extraInfo;
    }

    /**
     * Dotted-path read that returns only a Double; another number type at that path, such as an
     * Integer, gives null.
     */
    public static Double getMapDouble(Map<String, Object> rootMap, String key) {
        Object obj = getMapObject(rootMap, key);
        if (obj == null) {
            return null;
        }
        if (obj instanceof Double) {
            return (Double)obj;
        }
        DevicePersonaLog.b(TAG, "getMapMap " + key + " is not Double");
        return null;
    }

    /**
     * Same as getMapDouble but for a nested map, returned by reference so edits change the tree.
     */
    public static Map<String, Object> getMapMap(Map<String, Object> rootMap, String key) {
        Object obj = getMapObject(rootMap, key);
        if (obj == null) {
            return null;
        }
        if (obj instanceof Map) {
            return (Map)obj;
        }
        DevicePersonaLog.b(TAG, "getMapMap " + key + " is not Map");
        return null;
    }

    /**
     * Walks a dotted path: "a.b.c" reads a from the root, b from that map, then c. A null or empty
     * root, an empty key, a missing or null segment, or a non-map in the middle all give null.
     * String.split drops trailing empty pieces, so "a." reads just "a".
     */
    public static Object getMapObject(Map<String, Object> rootMap, String key) {
        if (rootMap == null || rootMap.isEmpty() || TextUtils.isEmpty(key)) {
            DevicePersonaLog.b(TAG, "getMapObject " + key + " input invalid");
            return null;
        }
        try {
            String[] split = key.split("\\.");
            Object lastObj = rootMap;
            for (String subKey : split) {
                if (!(lastObj instanceof Map)) {
                    DevicePersonaLog.b(TAG, "getMapObject " + key + " middle key " + subKey + " is not a map");
                    return null;
                }
                lastObj = ((Map)lastObj).get(subKey);
                if (lastObj == null) {
                    DevicePersonaLog.a(TAG, "getMapObject " + key + " key " + subKey + " is not exists");
                    return null;
                }
            }
            return lastObj;
        } catch (Exception e) {
            DevicePersonaLog.b(TAG, "getMapObject " + key + " error" + e.getMessage());
        }
        return null;
    }

    /**
     * Same walk as getMapObject, but an empty root is allowed. When create is true, missing
     * segments are filled: a new HashMap in the middle and cls.newInstance() at the end, each
     * stored in its parent. Example: {} with "a.b" becomes {a:{b:new cls}}. An existing last value
     * that isn't a cls is converted even when create is false.
     */
    public static Object getOrCreateMapValue(Map<String, Object> rootMap, String key, Class<?> cls, boolean create) {
        if (rootMap == null || TextUtils.isEmpty(key)) {
            DevicePersonaLog.b(TAG, "getMapObject " + key + " input invalid");
            return null;
        }
        try {
            String[] split = key.split("\\.");
            Object lastObj = rootMap;
            for (int i = 0; i < split.length; i++) {
                String subKey = split[i];
                if (!(lastObj instanceof Map)) {
                    DevicePersonaLog.b(TAG, "getMapObject " + key + " middle key " + subKey + " is not a map");
                    return null;
                }
                Map<String, Object> map = (Map)lastObj;
                lastObj = ((Map)lastObj).get(subKey);
                if (lastObj == null) {
                    if (!create) {
                        DevicePersonaLog.a(TAG, "getMapObject " + key + " key " + subKey + " is not exists");
                        return null;
                    }
                    if (i == split.length - 1) {
                        // If the constructor call throws, null is returned, but maps added for
                        // earlier segments stay in the tree.
                        lastObj = cls.newInstance();
                    } else {
                        lastObj = new HashMap<String, Object>();
                    }
                    map.put(subKey, lastObj);
                } else {
                    if (i == split.length - 1 && !cls.isInstance(lastObj)) {
                        // Round-trips the value through JSON with GsonHolder's Gson, not this
                        // class's GSON, and writes the typed object back so later reads find it.
                        lastObj = GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(lastObj), cls);
                        map.put(subKey, lastObj);
                    }
                }
            }
            return lastObj;
        } catch (Exception e) {
            DevicePersonaLog.b(TAG, "getMapObject " + key + " error" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the integer keys whose value equals 1.0, largest first: each is inserted before the
     * first smaller element already listed. Example: {"3":1.0, "7":1.0, "5":0.0} gives [7, 3]. A
     * non-numeric value or a key that isn't an integer throws.
     */
    public static List<Integer> collectPassedKeys(Map<String, Object> options) {
        List<Integer> keys = new LinkedList<Integer>();
        if (options != null) {
            for (String key : options.keySet()) {
                Number value = (Number)options.get(key);
                if (value != null && value.doubleValue() == 1.0) {
                    int i;
                    int result = Integer.parseInt(key);
                    for (i = 0; i < keys.size(); i++) {
                        if (result > keys.get(i)) {
                            break;
                        }
                    }
                    keys.add(i, result);
                }
            }
        }
        return keys;
    }

    /**
     * Returns -1 for a missing path or a directory, otherwise the length in bytes.
     */
    public static long getFileSize(String path) {
        File f = new File(path);
        if (!f.exists()) {
            DevicePersonaLog.b(TAG, "getFileSize:  file does not exist.");
            return -1;
        } else if (!f.isFile()) {
            DevicePersonaLog.b(TAG, "getFileSize:  this is not a file.");
            return -1;
        }
        return f.length();
    }

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * Only regular files are deleted; directories and missing paths give false without trying.
     */
    public static boolean deleteFile(String filePath) {
        File f = new File(filePath);
        if (!f.isFile() || !f.exists()) {
            return false;
        }
        return f.delete();
    }

    /**
     * inScaled false skips density scaling, so pixel sizes match the file, and ARGB_8888 asks for
     * full 32-bit colour. BitmapFactory gives null when the file can't be decoded.
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inScaled = false;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, opt);
    }

    /**
     * Joins lines without separators, using the platform default charset. A read failure is
     * logged, and the text read so far, possibly empty, is returned rather than null.
     */
    public static String readJsonFile(String jsonPath) {
        if (TextUtils.isEmpty(jsonPath)) {
            DevicePersonaLog.b(TAG, "readJsonFile file path is invalid");
            return null;
        }

        StringBuilder sb = new StringBuilder();

        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(jsonPath)))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            DevicePersonaLog.b(TAG, "readJsonFile failed to read the json file. Exception:" + e);
        }
        return sb.toString();
    }

    /**
     * Replaces the file's contents using the default charset. On failure it logs and returns, and
     * the finally block still flushes and closes the writer.
     */
    public static void writeFile(String path, String content) {
        if (TextUtils.isEmpty(path)) {
            DevicePersonaLog.b(TAG, "writeFile path is invalid");
            return;
        }

        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(path));
            writer.write(content);
        } catch (IOException e) {
            DevicePersonaLog.b(TAG, "writeFile failed. Exception:" + e);
            return;
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException e) {
                    DevicePersonaLog.b(TAG, "writeFile flush failed. Exception:" + e);
                }
                try {
                    writer.close();
                } catch (IOException e) {
                    DevicePersonaLog.b(TAG, "writeFile close failed. Exception:" + e);
                }
            }
        }
    }

    /**
     * Non-positive timestamps never expire. Expired means strictly more than 14 days
     * (1,209,600,000 ms) before the cached check time: with that time T, a timestamp of T −
     * 1,209,600,001 is expired and T − 1,209,600,000 is not. Timestamps must be in milliseconds.
     */
    public static boolean isExpired(long timestamp) {
        if (timestamp <= 0) {
            return false;
        }
        if (lastCheckTime < 0) {
            lastCheckTime = System.currentTimeMillis();
        }
        return (lastCheckTime - timestamp) > TimeUnit.DAYS.toMillis(14);
    }

    /**
     * Reads resultTimeStamp whether extraInfo is still a parsed JSON map or already a
     * BenchmarkReport; a missing extraInfo or timestamp counts as not expired. result must not be
     * null.
     */
    public static boolean isResultExpired(Map<String, Object> result) {
        if (!result.containsKey("extraInfo")) {
            return false;
        }
        Object extraInfoObj = result.get("extraInfo");
        if (extraInfoObj instanceof Map) {
            Map<String, Object> map = (Map<String, Object>)result.get("extraInfo");
            if (!map.containsKey("resultTimeStamp")) {
                return false;
            }
            long timestamp = ((Number)map.get("resultTimeStamp")).longValue();
            return isExpired(timestamp);
        } else if (extraInfoObj instanceof BenchmarkReport) {
            long timestamp = ((BenchmarkReport)extraInfoObj).resultTimeStamp.longValue();
            return isExpired(timestamp);
        } else {
            DevicePersonaLog.b(TAG, "extraInfo is neither Map nor BenchmarkExtraInfo");
        }
        return false;
    }

    /**
     * Extracts each entry of the zip under unzipPath, creating directories as needed and
     * overwriting existing files. Returns 0 on success, -10 for an empty filePath, and -11 at the
     * first entry name containing "..", leaving files written before it in place. Entries whose
     * target path contains "MACOSX" are skipped. Open and read errors throw IOException; the zip
     * stream is closed in finally.
     */
    public static int unzipFile(String filePath, String unzipPath) throws IOException {
        int state = 0;
        String entryName = null;

        if (TextUtils.isEmpty(filePath)) {
            DevicePersonaLog.b(TAG, "unzipFile file path is invalid");
            return -10;
        }

        File file = new File(unzipPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileInputStream fis = new FileInputStream(filePath);
        ZipInputStream zis = new ZipInputStream(fis);
        try {
            ZipEntry zipEntry = zis.getNextEntry();
            // One 1 MiB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];
            int length = 0;

            while (zipEntry != null) {
                // This check runs before anything is written for the entry, so an entry whose name
                // contains ".." never reaches the disk.
                if (zipEntry.getName() != null && zipEntry.getName().contains("..")) {
                    DevicePersonaLog.b(TAG, "unzipFile zipEntry contains .. unzip fail");
                    return -11;
                }
                if (!zipEntry.isDirectory()) {
                    entryName = unzipPath + File.separator + zipEntry.getName();
                    if (entryName.contains("MACOSX")) {
                        zipEntry = zis.getNextEntry();
                        continue;
                    }
                    file = new File(entryName);
                    // Missing parent directories are created before the file.
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies exactly one entry.
                        while ((length = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, length);
                        }
                    }
                } else {
                    entryName = unzipPath + File.separator + zipEntry.getName();
                    file = new File(entryName);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
                zipEntry = zis.getNextEntry();
            }
        } finally {
            zis.close();
        }
        DevicePersonaLog.d(TAG, "unzip complete");
        return state;
    }

    /**
     * Built once at class load, calling configure on the configurator before create.
     */
    public final static Gson GSON;
    static {
        GsonConfigurator gc = new GsonConfigurator();
        gc.configure();
        GSON = gc.create();
    }

    /**
     * A value that, read as seconds, lies within the last ten 365-day years is treated as seconds
     * and multiplied by 1000. Anything else, such as a far larger millisecond timestamp, is
     * returned as is. Example with now = 1,700,000,000 s: 1,600,000,000 becomes 1,600,000,000,000,
     * while 1,600,000,000,000 stays unchanged.
     */
    public static long normalizeTimeStamp(long timestamp) {
        long now = System.currentTimeMillis() / 1000;
        return (timestamp < now && timestamp > now - 86400 * 365 * 10) ? (timestamp * 1000) : timestamp;
    }

}
