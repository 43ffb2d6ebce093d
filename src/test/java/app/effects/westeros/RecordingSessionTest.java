/*
 * Checks, under Robolectric, that a statistics report from a recording session's pipeline reaches
 * the app-wide event logger as one custom proto event. The test swaps the shared event logger for
 * a dynamic proxy that records each logCustomProtoEvent argument. It then sends a JSON report
 * through the session's stats listener. A finally block restores the original logger, because the
 * logger holder is process-wide. The recorded event's payload is parsed back into a VpStatEvent,
 * and its nested JSON content is checked field by field.
 */
package app.effects.westeros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.event.custom.nano.VpStatEventProto;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.logger.CustomProtoEvent;
import com.kwai.middleware.azeroth.logger.EventLogger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.core.AppInitializer;
import capture.CaptureManager;

@RunWith(RobolectricTestRunner.class)
public class RecordingSessionTest {
    @Test
    public void recordingStatsReportIsLoggedAsVpStatEvent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Init runs first, so the logger read next is the one the app holds after init; that same
        // logger is restored in the finally block.
        AppInitializer.init();
        EventLogger appLogger = Azeroth2.INSTANCE.getEventLogger();
        List<CustomProtoEvent> logged = new ArrayList<>();
        // A JDK dynamic proxy implements every EventLogger method. Calls to logCustomProtoEvent
        // are kept, and every other call does nothing and returns null. Java cannot unbox null
        // into a primitive return type, so the code under test must only call methods that return
        // void or an object.
        Azeroth2.INSTANCE.setEventLogger((EventLogger) Proxy.newProxyInstance(EventLogger.class.getClassLoader(),
                new Class<?>[] {EventLogger.class}, (proxy, method, args) -> {
                    if (method.getName().equals("logCustomProtoEvent")) {
                        // The first argument of logCustomProtoEvent is the event being logged.
                        logged.add((CustomProtoEvent) args[0]);
                    }
                    return null;
                }));
        try {
            CaptureManager.getInstance().initialize(context, null);
            RecordingConfig config = RecordingConfig.createDefault();
            // The session id set here before the session is created is expected back in the logged
            // stat event.
            config.sessionId = "session-1";
            RecordingSession session = CaptureManager.getInstance().createSession(context, null, null, config);
            // The pipeline's native part reports its statistics to the stats listener.
            session.getDaenerys().getStatsListener()
                    .onReportJsonStats("{\"type\":\"performance\",\"is_recording\":true,\"fps\":30}");
        } finally {
            // The logger is restored even if session setup throws, so later tests in the same
            // process log through the real logger.
            Azeroth2.INSTANCE.setEventLogger(appLogger);
        }

        assertEquals(1, logged.size());
        CustomProtoEvent event = logged.get(0);
        assertEquals("vp_stat_event", event.type);
        assertEquals("kscamerakit", event.commonParams.getServiceName());
        // The payload holds the serialized nano proto. Merging it into a fresh VpStatEvent decodes
        // it.
        VpStatEventProto.VpStatEvent stat = MessageNano.mergeFrom(new VpStatEventProto.VpStatEvent(), event.payload);
        assertEquals("VP_RECORD", stat.elementAction);
        assertEquals("session-1", stat.sessionId);
        JSONObject content = new JSONObject(stat.contentPackage);
        // contentPackage is a JSON string, and its qos field is itself a JSON string, which is why
        // it is parsed a second time.
        JSONObject qos = new JSONObject(content.getString("qos"));
        assertEquals(30, qos.getInt("fps"));
        // A performance report taken while recording carries the encoder details.
        assertTrue(qos.has("hw_encode_downgrade"));
        // deviceInfo is also nested JSON text. A positive core count shows that the device details
        // were filled in.
        assertTrue(new JSONObject(content.getString("deviceInfo")).getInt("cpuCoreCount") > 0);
    }
}
