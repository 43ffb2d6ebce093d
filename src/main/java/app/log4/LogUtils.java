/*
 * Extracts page and action names from show, click and task events. Two instanceof chains first
 * pull out the event's UrlPackage or ElementPackage, and the name methods work on the package they
 * get.
 */
package app.log4;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.utility.TextUtils;

import logutil.EventNameUtils;

/**
 * Page and action names of a show, click or task event, for heartbeat filters.
 */
public final class LogUtils {
    private LogUtils() {
    }

    /**
     * Any other message type, including null, yields null, and the event's own package field may
     * also be null.
     */
    public static ClientEvent.UrlPackage urlPackageOf(MessageNano event) {
        if (event instanceof ClientEvent.ShowEvent) {
            return ((ClientEvent.ShowEvent) event).urlPackage;
        } else if (event instanceof ClientEvent.ClickEvent) {
            return ((ClientEvent.ClickEvent) event).urlPackage;
        } else if (event instanceof ClientEvent.TaskEvent) {
            return ((ClientEvent.TaskEvent) event).urlPackage;
        }
        return null;
    }

    public static ClientEvent.ElementPackage elementPackageOf(MessageNano event) {
        if (event instanceof ClientEvent.ShowEvent) {
            return ((ClientEvent.ShowEvent) event).elementPackage;
        } else if (event instanceof ClientEvent.ClickEvent) {
            return ((ClientEvent.ClickEvent) event).elementPackage;
        } else if (event instanceof ClientEvent.TaskEvent) {
            return ((ClientEvent.TaskEvent) event).elementPackage;
        }
        return null;
    }

    public static String getPageName(MessageNano event) {
        // A null package from urlPackageOf is passed to LogUtilsKt.getPageName as it is.
        return LogUtilsKt.getPageName(urlPackageOf(event));
    }

    /**
     * The element's action2, or the name of its numeric action; "" without an element.
     */
    public static String getActionName(MessageNano event) {
        ClientEvent.ElementPackage element = elementPackageOf(event);
        if (element == null) {
            return "";
        }
        // Example: an action2 of "LIKE" is returned as it is, while an empty action2 falls back to
        // the name that EventNameUtils gives for the numeric action.
        return TextUtils.isEmpty(element.action2) ? EventNameUtils.getActionName(element.action) : element.action2;
    }
}
