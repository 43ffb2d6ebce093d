/*
 * Sends push delivery statistics to the server in three forms. Shown and arrived both hit the
 * receive endpoint and differ only in process_status, while clicked uses the click endpoint
 * without that field. Each call logs its inputs, builds the request and enqueues it
 * asynchronously. Nothing is returned, so the outcome shows only in the log.
 */
package push;

import json.EventParams;

import app.push.PushTinyLog;

import net.ellazo.RequestBuilder;
import net.ellazo.ResponseCallback;

public final class PushStatusReporter {
    public static final void reportShown(String messageId, String serverKey) {
        PushTinyLog.logDebug("PushStatusReporter", "start doReportShow", "messageId:" + messageId);
        PushTinyLog.logDebug("PushStatusReporter", "start doReportShow", "serverKey:" + serverKey);
        // Both IDs are required: if either is null nothing is sent, though empty strings still
        // pass.
        if (messageId == null || serverKey == null) {
            return;
        }
        RequestBuilder request = new RequestBuilder();
        request.setApiPath("o/push/stat/receive");
        request.getParams().put("message_id", messageId);
        request.getParams().put("provider", "firebase");
        request.getParams().put("server_key", serverKey);
        // notified marks a shown message; reportArrived sends arrived to the same path.
        request.getParams().put("process_status", "notified");
        // The callback runs once the request finishes; failures are only logged, with no retry
        // here.
        request.<EventParams>build().enqueue(EventParams.class, new ResponseCallback<EventParams>() {
            @Override
            public void onFailure() {
                PushTinyLog.error("doReportShow", "onRequestFailed");
            }

            @Override
            public void onSuccess(EventParams response) {
                PushTinyLog.debug("doReportShow", "onRequestSuccess：" + response);
            }
        });
    }

    public static final void reportArrived(String messageId, String serverKey) {
        PushTinyLog.logDebug("PushStatusReporter", "start doReportArrived", "messageId:" + messageId);
        PushTinyLog.logDebug("PushStatusReporter", "start doReportArrived", "serverKey:" + serverKey);
        // Same guard as in reportShown: a null on either side skips the report.
        if (messageId == null || serverKey == null) {
            return;
        }
        RequestBuilder request = new RequestBuilder();
        request.setApiPath("o/push/stat/receive");
        request.getParams().put("message_id", messageId);
        request.getParams().put("provider", "firebase");
        request.getParams().put("server_key", serverKey);
        request.getParams().put("process_status", "arrived");
        // Results are logged under doReportArrived, which keeps them apart from the shown report's
        // entries.
        request.<EventParams>build().enqueue(EventParams.class, new ResponseCallback<EventParams>() {
            @Override
            public void onFailure() {
                PushTinyLog.error("doReportArrived", "onRequestFailed");
            }

            @Override
            public void onSuccess(EventParams response) {
                PushTinyLog.debug("doReportArrived", "onRequestSuccess：" + response);
            }
        });
    }

    public static final void reportClicked(String messageId, String serverKey) {
        PushTinyLog.logDebug("PushStatusReporter", "start reportClicked", "messageId:" + messageId);
        PushTinyLog.logDebug("PushStatusReporter", "start reportClicked", "serverKey:" + serverKey);
        if (messageId == null || serverKey == null) {
            return;
        }
        RequestBuilder request = new RequestBuilder();
        // Clicks go to their own path and, unlike the receive reports, carry no process_status.
        request.setApiPath("o/push/stat/click");
        request.getParams().put("message_id", messageId);
        request.getParams().put("provider", "firebase");
        request.getParams().put("server_key", serverKey);
        request.<EventParams>build().enqueue(EventParams.class, new ResponseCallback<EventParams>() {
            @Override
            public void onFailure() {
                PushTinyLog.error("reportClicked", "onRequestFailed");
            }

            @Override
            public void onSuccess(EventParams response) {
                PushTinyLog.debug("reportClicked", "onRequestSuccess：" + response);
            }
        });
    }
}
