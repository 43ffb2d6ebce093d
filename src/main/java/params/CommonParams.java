package params;

import com.google.gson.JsonObject;

/**
 * Per-event settings a caller may pass with an event: where it comes from (service and scene),
 * its attributes, its sample ratio, and whether it goes out right away or on the high-frequency
 * channel.
 */
public class CommonParams {
    public String serviceName;
    public String subBiz;
    public String container;
    public String h5ExtraAttr;
    public boolean needEncrypt;
    public JsonObject eventParams;
    public float sampleRatio = 1.0F;
    public boolean realtime;
    public boolean highFrequency;
    public String eventId;
    public String sessionId;

    public static CommonParams create() {
        return new CommonParams();
    }

    public void setEventParams(JsonObject eventParams) {
        this.eventParams = eventParams;
    }

    public JsonObject getEventParams() {
        return eventParams;
    }

    public void setEventName(String eventName) {
        this.serviceName = eventName;
    }

    public void setScene(String scene) {
        this.subBiz = scene;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSubBiz() {
        return subBiz;
    }

    public String getContainer() {
        return container;
    }

    public String getH5ExtraAttr() {
        return h5ExtraAttr;
    }

    public boolean isNeedEncrypt() {
        return needEncrypt;
    }

    public float getSampleRatio() {
        return sampleRatio;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public boolean isHighFrequency() {
        return highFrequency;
    }

    public String getEventId() {
        return eventId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
