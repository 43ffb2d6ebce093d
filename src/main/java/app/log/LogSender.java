/*
 * Uploads serialized log bytes with a blocking HTTP POST and feeds the server's answer back into
 * the shared CommandKey. Both filter entry points end in post: accept serializes a protobuf batch,
 * and acceptEvent passes the wrapped UploadInfo bytes together with their sensitivity. post builds
 * the query string, runs the call on the inherited httpClient and parses the JSON reply. The
 * highFrequency flag chooses both the priority query value and whether nextRequestPeriodInMs
 * becomes the threshold or the timeout.
 */
package app.log;

import android.util.Log;

import app.debuglog.BaseLogUploader;
import app.filter.EventFilter;
import app.filter.Filter;
import app.logging2.UploadInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.packages.nano.ClientLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import policy.CommandKey;
import policy.Policy;

import response.ResultResponse;

/**
 * Posts log batches to the log server's upload path on the ULOG route (or the debug host). A batch
 * is accepted when the server answers result 1; the answer's logPolicy and nextRequestPeriodInMs
 * go back to LogOperate.
 */
public class LogSender extends BaseLogUploader implements Filter<ClientLog.BatchReportEvent>, EventFilter {
    public static final String PATH = "/rest/o/log/upload";

    /**
     * Shared with LogOperate: the policy and the upload period that the server returns are written
     * into this object.
     */
    public final CommandKey operate;
    public final boolean highFrequency;

    public LogSender(CommandKey operate, boolean highFrequency) {
        this.operate = operate;
        this.highFrequency = highFrequency;
    }

    @Override
    public boolean accept(ClientLog.BatchReportEvent batch, Map<String, String> params) {
        // A batch upload is never marked as sensitive, so encrypted=false is always sent for it.
        return post(MessageNano.toByteArray(batch), false, params);
    }

    @Override
    public boolean acceptEvent(UploadInfo info, Map<String, String> params) {
        return post(info.getData(), info.isSensitive(), params);
    }

    /**
     * Runs on the calling thread because execute() blocks. It returns false for a non-2xx status,
     * a missing body, an unparsable or non-object reply and any IOException, and returns true only
     * when result is 1.
     */
    public boolean post(byte[] body, boolean sensitive, Map<String, String> params) {
        // Example: with highFrequency true, sensitive false and params {a=b}, the URL is the
        // upload URL followed by ?priority=high&encrypted=false&a=b.
        StringBuilder url = new StringBuilder(buildUploadUrl())
                .append("?priority=").append(highFrequency ? "high" : "low")
                .append("&encrypted=").append(sensitive);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.append('&').append(param.getKey()).append('=').append(param.getValue());
            }
        }
        Request request = new Request.Builder().url(url.toString()).post(RequestBody.create(OCTET_STREAM, body)).build();
        // try-with-resources closes the response on every path, including the early return false.
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.has("logPolicy")) {
                // An unknown policy name is only logged, so nextRequestPeriodInMs and result are
                // still applied.
                try {
                    operate.setPolicy(Policy.valueOf(answer.get("logPolicy").getAsString()));
                } catch (IllegalArgumentException unknownPolicy) {
                    Log.w("LogSender", "unknown log policy: " + answer.get("logPolicy"));
                }
            }
            if (answer.has("nextRequestPeriodInMs")) {
                long period = answer.get("nextRequestPeriodInMs").getAsLong();
                // A high-frequency sender stores the period as its threshold, and a low-frequency
                // sender stores it as its timeout.
                if (highFrequency) {
                    operate.setThreshold(period);
                } else {
                    operate.setTimeout(period);
                }
            }
            // The policy and the period have already been applied above even when result is not 1.
            return answer.has("result") && answer.get("result").getAsInt() == 1;
        } catch (IOException | RuntimeException e) {
            Log.w("LogSender", "log upload failed: " + e);
            ResultResponse unreachable = new ResultResponse();
            // mConnected is false only for an IOException, so a JSON or runtime failure still
            // counts as connected when passed to clearDebugUrlIfDisconnected.
            unreachable.mConnected = !(e instanceof IOException);
            clearDebugUrlIfDisconnected(request, unreachable);
            return false;
        }
    }

    @Override
    public String getBasePath() {
        return PATH;
    }

    /**
     * A debug host that is no URL is passed over: uploads keep the routed host.
     */
    @Override
    public String onDebugUrlInvalid() {
        Log.w("LogSender", "invalid debug log host: " + debugUrl);
        return debugUrl;
    }
}
