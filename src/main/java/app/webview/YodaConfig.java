/*
 * Mutable page configuration with defaults: empty params and headers, one whitelisted host, one
 * whitelisted param, a default theme color and a fixed title mode. The error retry and description
 * keys are static, so every instance shares them, and they are changed through the Companion.
 */
package app.webview;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class YodaConfig {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * getParams and getHeaders return these maps themselves, so changes made by callers alter this
     * config directly.
     */
    public final HashMap<String, String> params;
    public final HashMap<String, String> headers;
    public String themeColor;
    public final ArrayList<String> whitelistedHosts;
    public final ArrayList<String> whitelistedParams;
    public String titleMode;

    public final void setTitleMode(final String titleMode) {
        this.titleMode = titleMode;
    }

    public final HashMap<String, String> getParams() {
        return this.params;
    }

    public final HashMap<String, String> getHeaders() {
        return this.headers;
    }

    /**
     * Each instance gets its own lists, so adding a host to one config does not affect another.
     */
    public YodaConfig() {
        this.params = new HashMap<>();
        this.headers = new HashMap<>();
        ArrayList<String> hostList = new ArrayList<>();
        hostList.add("webapp.example");
        this.whitelistedHosts = hostList;
        ArrayList<String> paramList = new ArrayList<>();
        paramList.add("did");
        this.whitelistedParams = paramList;
        this.themeColor = "#FE7000";
        this.titleMode = "fixed";
    }

    public final void putHeader(final String key, final String value) {
        this.headers.put(key, value);
    }

    public final void putParam(final String key, final String value) {
        this.params.put(key, value);
    }

    /**
     * The setters write the outer class's static fields, so a change is seen by every YodaConfig
     * instance and by all later reads.
     */
    public static final class Companion {
        public final String getErrorRetryKey() {
            return errorRetryKey;
        }

        public final void setErrorRetryKey(final String errorRetryKey) {
            YodaConfig.errorRetryKey = errorRetryKey;
        }

        public final String getErrorDescKey() {
            return errorDescKey;
        }

        public final void setErrorDescKey(final String errorDescKey) {
            YodaConfig.errorDescKey = errorDescKey;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    /**
     * Default error keys, used until a Companion setter replaces them.
     */
    public static String errorRetryKey = "error_retry";
    public static String errorDescKey = "error_desc";

    public final String getThemeColor() {
        return this.themeColor;
    }

    public final ArrayList<String> getWhitelistedParams() {
        return this.whitelistedParams;
    }

    public final ArrayList<String> getWhitelistedHosts() {
        return this.whitelistedHosts;
    }

    public final String getTitleMode() {
        return this.titleMode;
    }
}
