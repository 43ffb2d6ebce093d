/*
 * Reports login-page analytics events. Each method fills a ClientEvent.ElementPackage with an
 * action name and a parameter string built by EventParams, then wraps it in an event builder
 * tagged with page SITE_LOGIN_PAGE. The builder is then handed to Analytics.logger. The static
 * loggedIn flag is shared state read by logLoginResult, so setLoggedIn must run first for
 * is_first_sign to reflect a change.
 */
package app.login;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import eventbuilder.ClientEventBuilder;
import logevent.LoginEventBuilder;
import logevent.LoginEventBuilderExtended;

import app.log3.Analytics;
import app.log3.AppLogger;

import json.EventParams;

public final class LoginLogger {
    /**
     * Reported as is_first_sign by logLoginResult. It starts false and only setLoggedIn changes
     * it.
     */
    public static boolean loggedIn;

    /**
     * Logs a click on the first channel button in the main area, using action 6 and the logTask
     * path.
     */
    public static final void logGoogleLoginButton() {
        ClientEvent.ElementPackage event = new ClientEvent.ElementPackage();
        event.name = "login_channel_button";
        event.action2 = "LOGIN_CHANNEL_BUTTON";
        EventParams eventParams = new EventParams();
        eventParams.put("channel_name", "google");
        eventParams.put("index", "1");
        eventParams.put("channel_area", "MAIN");
        eventParams.put("is_recommend", "FALSE");
        event.params = eventParams.toString();
        AppLogger logger = Analytics.logger;
        LoginEventBuilder builder = LoginEventBuilder.create();
        builder.setAction(6);
        builder.setPageName("SITE_LOGIN_PAGE");
        builder.setClientEvent(event);
        logger.logTask(builder);
    }

    /**
     * Only status 2 counts as success: status 2 gives is_success_login "1", and any other value,
     * such as 1 or 3, gives "0". The raw status is also the builder's first argument.
     */
    public static final void logLoginResult(int status) {
        ClientEvent.ElementPackage event = new ClientEvent.ElementPackage();
        event.action2 = "ALL_APP_LOGIN_STATUS";
        EventParams eventParams = new EventParams();
        eventParams.put("is_success_login", status == 2 ? "1" : "0");
        // Reads the flag at call time, so a later setLoggedIn does not change an event already
        // built.
        eventParams.put("is_first_sign", loggedIn ? "1" : "0");
        event.params = eventParams.toString();
        ClientEventBuilder builder = ClientEventBuilder.create(status, 0, "ALL_APP_LOGIN_STATUS");
        builder.setPageName("SITE_LOGIN_PAGE");
        AppLogger logger = Analytics.logger;
        builder.setClientEvent(event);
        logger.addLogListener(builder);
    }

    public static final void setLoggedIn(boolean z) {
        loggedIn = z;
    }

    /**
     * Sends the same four channel parameters as logGoogleLoginButton plus agree_tos_pp TRUE and
     * whatsapp_login_retry FALSE, with action 1 and null extra info, through setLogListener.
     */
    public static final void logLoginChannelButtonWithTos() {
        ClientEvent.ElementPackage event = new ClientEvent.ElementPackage();
        event.name = "login_channel_button";
        event.action2 = "LOGIN_CHANNEL_BUTTON";
        EventParams eventParams = new EventParams();
        eventParams.put("channel_name", "google");
        eventParams.put("index", "1");
        eventParams.put("channel_area", "MAIN");
        eventParams.put("is_recommend", "FALSE");
        eventParams.put("agree_tos_pp", "TRUE");
        eventParams.put("whatsapp_login_retry", "FALSE");
        event.params = eventParams.toString();
        AppLogger logger = Analytics.logger;
        LoginEventBuilderExtended builder = LoginEventBuilderExtended.create();
        builder.setAction(1);
        builder.setClientEvent(event);
        builder.setPageName("SITE_LOGIN_PAGE");
        builder.setExtraInfo(null);
        logger.setLogListener(builder);
    }
}
