/*
 * Converts a push message Bundle into PushMessageData along one of two paths, chosen by
 * content_type. The protobuf path decodes the pb string to bytes, optionally gunzips them and
 * parses a PbMessage. The JSON path copies a fixed set of keys into a JSONObject. getPushMsg is
 * the guarded entry: it runs parseBundle through BundleParseTask and turns any failure into a
 * logged, reported null, while the other parse methods let their errors propagate.
 */
package push;

import android.os.Bundle;
import android.util.Pair;

import app.push.GzipUtil;
import app.push.ImageLoader;
import app.push.PushTinyLog;

import com.velbeno.drabelia.obiwan.plugin.ILogPlugin;
import com.velbeno.drabelia.tiny.push.data.PushMessageData;
import com.velbeno.drabelia.tiny.push.data.PushMessageDataBuilder;
import com.velbeno.drabelia.tiny.push.data.PushMessageDataKeys;
import com.velbeno.utility.plugin.PluginManager;

import org.json.JSONObject;

import proto.PbMessage;

import kotlin.jvm.internal.Intrinsics;

public final class FirebasePushParser {
    public static final boolean isCompressed(Bundle bundle) {
        // Only the exact string "1" counts; a missing key or any other value means uncompressed.
        return bundle.containsKey("compress_type") && Intrinsics.areEqual(bundle.getString("compress_type"), "1");
    }

    public static final boolean isPbContentType(Bundle bundle) {
        // Any value but "1", including a missing key, sends parsePushMessage down the JSON path.
        return bundle.containsKey("content_type") && Intrinsics.areEqual(bundle.getString("content_type"), "1");
    }

    public static final boolean hasPushPayload(Bundle bundle) {
        return bundle != null && (bundle.containsKey("pb") || bundle.containsKey("server_key"));
    }

    public static final PushMessageData parseByPb(Bundle bundle) {
        if (!bundle.containsKey("pb")) {
            throw new RuntimeException("Firebase消息pb为空");
        }
        PushTinyLog.logDebug("FirebasePushMsgParser", "parseByPb", "采用pb解析Firebase消息");
        String data = bundle.getString("pb");
        ImageLoader.init();
        byte[] decodePushPb = ImageLoader.PbCodecsInner.codec.decode(data);
        byte[] binary2 = decodePushPb;
        if (isCompressed(bundle)) {
            PushTinyLog.logDebug("FirebasePushMsgParser", "parseByPb", "解压Firebase消息pb");
            Pair un = GzipUtil.gunzip(binary2);
            // gunzip reports success in first and the bytes in second. On failure the whole parse
            // throws rather than parsing still-compressed bytes.
            if (!(Boolean) un.first) {
                throw new RuntimeException("Firebase消息pb解压失败");
            }
            binary2 = (byte[]) un.second;
        }
        PbMessage apiPushMessage = PbMessage.parseFrom(binary2);
        return PushMessageDataBuilder.INSTANCE.build(apiPushMessage);
    }

    public static final PushMessageData parseByServerKey(Bundle bundle) {
        try {
            if (!bundle.containsKey("server_key")) {
                // Without server_key the JSON path yields null rather than throwing.
                return null;
            }
            PushTinyLog.logDebug("FirebasePushMsgParser", "parseByPb", "json解析Firebase消息");
            JSONObject json = new JSONObject();
            // Only keys listed in the parse key set are copied; other extras in the bundle never
            // reach the builder.
            for (String key : PushMessageDataKeys.INSTANCE.getParseKeysSet()) {
                if (bundle.containsKey(key)) {
                    json.put(key, bundle.get(key));
                }
            }
            return PushMessageDataBuilder.INSTANCE.build(json.toString());
        } catch (Throwable undeclared) {
            // JSONObject.put declares the checked JSONException, and this rethrows it unchanged,
            // without wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    public static final PushMessageData parsePushMessage(Bundle bundle) {
        return isPbContentType(bundle) ? parseByPb(bundle) : parseByServerKey(bundle);
    }

    public static final PushMessageData getPushMsg(Bundle bundle) {
        // Null or empty bundles return null before any parsing or logging.
        if (bundle == null || bundle.isEmpty()) {
            return null;
        }
        try {
            BundleParseTask parseTask = new BundleParseTask(bundle);
            System.currentTimeMillis();
            return (PushMessageData) parseTask.invoke();
        } catch (Throwable ex) {
            PushTinyLog.logError("FirebasePushMsgParser", "getPushMsg", "msg=" + ex.getMessage() + ",bundle=" + bundle);
            ex.getMessage();
            PluginManager.get(ILogPlugin.class).logException(ex);
            return null;
        }
    }

    public static PushMessageData parseBundle(Bundle bundle) {
        return parsePushMessage(bundle);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable leaves as it is. The return type lets callers write throw
        // sneakyThrow(e) so the compiler sees the path end.
        throw (T) thrown;
    }
}
