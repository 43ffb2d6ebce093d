package logutil;

import app.common.RouterParamsBuilder;
import app.log4.LogUtils;

import com.google.protobuf.nano.MessageNano;

/**
 * The type source of a heartbeat sent for an event: its type with the event's page and action.
 */
public final class HeartBeatTypeSource {
    private HeartBeatTypeSource() {
    }

    public static String build(int type, MessageNano event) {
        RouterParamsBuilder builder = RouterParamsBuilder.create();
        builder.putInt("type", type);
        if (event != null) {
            builder.putString("page", LogUtils.getPageName(event));
            builder.putString("action", LogUtils.getActionName(event));
        }
        return builder.build();
    }
}
