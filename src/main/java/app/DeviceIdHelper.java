/*
 * Resolves and caches a device ID kept in three copies, a preferences entry and two files, and
 * falls back to the platform Android ID or a random hex value when no stored copy is usable.
 * resolveResult asks readStoredResult for the stored copies and checks the winner with
 * isValidDeviceId; otherwise it tries readAndroidId and then generateDid. Any new ID is written
 * back to all three places, the files on a background executor. getDeviceIdResult and getDeviceId
 * keep the first result in fields, and the other overrides hand out activity, channel and login
 * state from other app helpers.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.utility.TextUtils;

import app.auth.TinyAuthStore;
import app.device.DeviceIdProvider;

import app.system.AppEnvironment;


import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.prefs.StorageFacade;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.utils.AppContext;
import app.utils.AsyncTask2;
import app.utils.FileUtils;
import app.utils.LocaleUtils;

public class DeviceIdHelper implements DeviceIdProvider {
    /**
     * Set to ORIGIN or RANDOM by resolveResult when it takes a new ID; volatile so threads calling
     * getDeviceIdSource see the latest write.
     */
    public volatile String deviceIdSource = "ANDROID_UNKNOWN";
    /**
     * ANDROID_UNKNOWN here and in androidIdDeviceId marks a value not yet resolved; the getters
     * compare against it to decide whether to compute.
     */
    public String deviceId = "ANDROID_UNKNOWN";
    public String androidIdDeviceId = "ANDROID_UNKNOWN";

    public final String androidPrefix = "ANDROID_";
    public final String androidIdKey = "android_id";
    /**
     * Both files hold the same raw, unprefixed ID as the preferences entry; readStoredResult
     * compares the three and rewrites whichever disagree.
     */
    public final File primaryDidFile;
    public final File secondaryDidFile;

    /**
     * Exactly 16 hex digits in either case; isValidDeviceId also rejects sixteen zeros.
     */
    public final Pattern androidIdPattern = Pattern.compile("^[0-9a-fA-F]{16}$");

    // 缓存的设备 ID 结果
    public DeviceIdProvider.DeviceIdResult cachedResult;

    public DeviceIdHelper() {
        File storageDir = FileUtils.getStorageDir();
        primaryDidFile = new File(storageDir, "drabelia/.kwai_did");
        secondaryDidFile = new File(storageDir, ".velbeno_did");
    }

    private final DeviceIdProvider.DeviceIdResult createResult() {
        return resolveResult();
    }

    @Override
    public DeviceIdProvider.DeviceIdResult getCachedDeviceIdResult() {
        return cachedResult;
    }

    @Override
    public DeviceIdProvider.DeviceIdResult getApiDeviceIdResult() {
        return readApiResult();
    }

    @Override
    public Application getApplication() {
        return AppEnvironment.application;
    }

    /**
     * Any Throwable from the lookup, such as one from a null AppContext.context, yields null
     * instead of an exception.
     */
    public final String readAndroidId() {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(AppContext.context.getContentResolver(), "android_id");
        } catch (Throwable ignore) {
        }
        return androidId;
    }

    @Override
    public FragmentActivity getCurrentFragmentActivity() {
        Activity activity = TinySprKwaiActivityContext.getInstance().getLastActivity();
        // Null when there is no last activity or it is not a FragmentActivity, since instanceof is
        // false for null.
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    @Override
    public Activity getCurrentActivity() {
        return TinySprKwaiActivityContext.getInstance().getLastActivity();
    }

    @Override
    public boolean isGooglePlayChannel() {
        // Case-insensitive match, so GOOGLE_PLAY counts too.
        return StringsKt.equals("google_play", AppEnvironment.buildChannel, true);
    }

    @Override
    public List<WeakReference<? extends Activity>> getActivityReferences() {
        return TinySprKwaiActivityContext.getInstance().activities;
    }

    @Override
    public Object getCurrentUser() {
        // Null when no user is logged in.
        return TinyAuthStore.isLoggedIn() ? TinyAuthStore.getId() : null;
    }

    @Override
    public DeviceIdProvider.DeviceIdResult getDeviceIdResult() {
        // Computed on the first call and then reused, so later changes to the preferences or files
        // are not seen; a null result is computed again on the next call.
        if (this.cachedResult == null) {
            cachedResult = createResult();
        }
        return this.cachedResult;
    }

    @Override
    public String getDeviceId() {
        // deviceId is filled only while it still holds the sentinel and a result exists; result.id
        // already carries the ANDROID_ prefix added by resolveResult.
        if (Intrinsics.areEqual("ANDROID_UNKNOWN", this.deviceId)) {
            DeviceIdProvider.DeviceIdResult result = this.getDeviceIdResult();
            if (result != null) {
                this.deviceId = result.id;
            }
        }

        return this.deviceId;
    }

    @Override
    public String getAndroidIdDeviceId() {
        if (Intrinsics.areEqual("ANDROID_UNKNOWN", this.androidIdDeviceId)) {
            // Built once from the live Android ID with no validity check, unlike readApiResult.
            this.androidIdDeviceId = this.androidPrefix + this.readAndroidId();
        }

        return this.androidIdDeviceId;
    }

    public final DeviceIdProvider.DeviceIdResult readApiResult() {
        String androidId = this.readAndroidId();
        // Same test as the API branch of resolveResult, but nothing is persisted; an invalid ID
        // gives null.
        return !TextUtils.q(androidId) && this.isValidDeviceId(androidId) ? new DeviceIdProvider.DeviceIdResult(this.androidPrefix + androidId, "API") : null;
    }

    @Override
    public String getDeviceIdSource() {
        return this.deviceIdSource;
    }

    @Override
    public DeviceIdProvider.DeviceIdResult resolveDeviceIdResult() {
        return this.resolveResult();
    }

    public final DeviceIdProvider.DeviceIdResult resolveResult() {
        // Order of preference: a valid stored copy, then a valid Android ID, then generateDid.
        DeviceIdProvider.DeviceIdResult spResult = this.readStoredResult();
        String storedId = spResult != null ? spResult.id : null;
        String deviceId;

        // 检查保存的ID是否有效
        if (isValidDeviceId(storedId)) {
            // Example: when all three copies agree, the source becomes Storage_All and the id
            // becomes ANDROID_ followed by the stored hex.
            deviceId = spResult != null ? spResult.source : "";
            return new DeviceIdProvider.DeviceIdResult(androidPrefix + storedId, "Storage_" + deviceId);
        }

        // 如果保存的ID无效，尝试从API获取
        String apiDeviceId = readAndroidId();
        if (!TextUtils.q(apiDeviceId) && isValidDeviceId(apiDeviceId)) {
            // Persists the raw ID without its prefix, so the next call finds it through
            // readStoredResult.
            saveToPrefs(apiDeviceId);
            saveToFileAsync(primaryDidFile, apiDeviceId);
            saveToFileAsync(secondaryDidFile, apiDeviceId);
            this.deviceIdSource = "ORIGIN";
            return new DeviceIdProvider.DeviceIdResult(androidPrefix + apiDeviceId, "API");
        }

        // 如果API获取的ID无效，由 Android ID 补齐或随机生成一个ID
        String newGeneratedId = generateDid(apiDeviceId);
        if (newGeneratedId != null) {
            saveToPrefs(newGeneratedId);
            saveToFileAsync(primaryDidFile, newGeneratedId);
            saveToFileAsync(secondaryDidFile, newGeneratedId);
        }
        this.deviceIdSource = "RANDOM";
        return new DeviceIdResult(this.androidPrefix + newGeneratedId, "Product");
    }

    /**
     * Forces the length to 16. Longer input keeps its last 16 characters, so abcdef0123456789ab
     * becomes cdef0123456789ab. Shorter input is left-padded with 9s, so 1234abcd becomes
     * 999999991234abcd. Input for which TextUtils.q is true gives an empty string.
     */
    public final String normalizeDeviceId(String androidId) {
        if (TextUtils.q(androidId)) {
            return "";
        } else if (androidId.length() != 16) {
            if (androidId.length() > 16) {
                androidId = androidId.substring(androidId.length() - 16, androidId.length());
            } else {
                StringBuilder s = new StringBuilder();
                int length = 16 - androidId.length();
                for (int i = 0; i < length; ++i) {
                    s.append("9");
                }
                s.append(androidId);
                androidId = s.toString();
            }
        }

        return androidId;
    }

    /**
     * Checks run from the most agreement to the least, and the first match wins; copies that
     * differ from the winner are overwritten with it. Values are returned raw, and resolveResult
     * validates them.
     */
    public final DeviceIdResult readStoredResult() {
        String apiId = ((SharedPreferences) StorageFacade.getValue("drabelia-video")).getString(this.androidIdKey, null);
        String file1Id = readDidFile(primaryDidFile);
        String file2Id = readDidFile(secondaryDidFile);

        // 比较所有有效的 ID
        if (!TextUtils.q(apiId) && Intrinsics.areEqual(apiId, file1Id) && Intrinsics.areEqual(apiId, file2Id)) {
            // All three copies agree, so nothing is rewritten.
            return new DeviceIdResult(apiId, "All");
        }

        // 比较 SP 和文件1 的 ID
        if (!TextUtils.q(apiId) && Intrinsics.areEqual(apiId, file1Id)) {
            // The preferences entry and the primary file match, so the secondary file is
            // rewritten.
            saveToFileAsync(secondaryDidFile, apiId);
            return new DeviceIdResult(apiId, "SP");
        }

        // 比较 SP 和文件2 的 ID
        if (!TextUtils.q(apiId) && Intrinsics.areEqual(apiId, file2Id)) {
            // Example: preferences a, primary file missing, secondary file a gives source Sdcard1
            // and rewrites the primary file.
            saveToFileAsync(primaryDidFile, apiId);
            return new DeviceIdResult(apiId, "Sdcard1");
        }

        // 比较文件1 和 文件2 的 ID
        if (!TextUtils.q(file1Id) && Intrinsics.areEqual(file1Id, file2Id)) {
            // Both files agree but the preferences entry does not, so the entry is replaced with
            // the file value.
            saveToPrefs(file1Id);
            return new DeviceIdResult(file1Id, "Sdcard2");
        }

        // 处理单一有效的 ID
        if (!TextUtils.q(apiId)) {
            // No two copies matched and the preferences value is present, so it is copied to both
            // files.
            saveToFileAsync(primaryDidFile, apiId);
            saveToFileAsync(secondaryDidFile, apiId);
            return new DeviceIdResult(apiId, "SingleFirst");
        }

        if (!TextUtils.q(file1Id)) {
            // Neither the preferences entry nor a match was found; the primary file value fills
            // the entry and the secondary file.
            saveToPrefs(file1Id);
            saveToFileAsync(secondaryDidFile, file1Id);
            return new DeviceIdResult(file1Id, "SingleSecond");
        }

        if (!TextUtils.q(file2Id)) {
            // Only the secondary file is left; it fills the entry and the primary file.
            saveToPrefs(file2Id);
            saveToFileAsync(primaryDidFile, file2Id);
            return new DeviceIdResult(file2Id, "SingleThird");
        }

        // 如果都没有有效的 ID，返回 null
        return null;

    }

    /**
     * SharedPreferences apply() commits asynchronously, so this returns before the entry reaches
     * disk.
     */
    public final void saveToPrefs(String data) {
        ((SharedPreferences) StorageFacade.getValue("drabelia-video")).edit().putString(this.androidIdKey, data).apply();
    }

    /**
     * Returns at once while the write runs on AsyncTask2.executor, so a read made right after may
     * still see the old file.
     */
    public final void saveToFileAsync(File file, String data) {
        new AsyncTask2() {
            public Void writeInBackground() {
                DeviceIdHelper.this.writeFile(file, data);
                return null;
            }

            @Override
            public Object doInBackground(Object[] params) {
                return this.writeInBackground();
            }
        }.execute(AsyncTask2.executor, new Void[0]);
    }

    /**
     * Any exception is swallowed. A failed write leaves this copy to be repaired from the others
     * on a later readStoredResult.
     */
    public final void writeFile(File file, String data) {
        try {
            // A read-only file is left as it is; a missing one is created with its folder.
            if (file.exists() && !file.canWrite()) {
                return;
            }
            file.getParentFile().mkdirs();

            FileUtils.writeText(file, data, "utf-8", false);
        } catch (Exception ignored) {
        }

    }

    /**
     * Example: a 20-digit hex Android ID is trimmed to its last 16 digits and returned. IDs
     * shorter than 8 characters, or still invalid after normalizing because they contain non-hex
     * letters, go to the random branch.
     */
    public final String generateDid(String androidId) {
        if (!TextUtils.q(androidId)) {
            if (androidId.length() >= 8) {
                String normalized = this.normalizeDeviceId(androidId);
                if (this.isValidDeviceId(normalized)) {
                    return normalized;
                }
            }
        }

        String did = null;
        try {
            // 1152921504606846976 is 2^60, and adding 8070450532247928831 gives Long.MAX_VALUE. If
            // nextRandom returns a value from 0 up to that bound, the sum prints as exactly 16 hex
            // digits; any Throwable leaves did null.
            did = Long.toHexString(1152921504606846976L + LocaleUtils.nextRandom(8070450532247928831L));
        } catch (Throwable ignored) {
        }
        return did;
    }

    public final boolean isValidDeviceId(String id) {
        if (TextUtils.q(id)) {
            return false;
        } else {
            Matcher matcher = androidIdPattern.matcher(id);
            // The anchored pattern makes find() succeed only when the whole string is 16 hex
            // digits.
            return matcher.find() && !Intrinsics.areEqual(id, "0000000000000000");
        }
    }

    private String readDidFile(File file) {
        String value = null;
        try {
            // canRead is false for a missing file, so an absent file and a read error both give
            // null.
            if (file.canRead()) {
                value = FileUtils.readText(file, "utf-8");
            }
        } catch (Exception ignored) {
        }
        return value;
    }
}
