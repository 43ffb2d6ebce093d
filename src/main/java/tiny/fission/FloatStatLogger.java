/*
 * Builds and sends two analytics events for the floating widget: one when it is shown and one when
 * its dialog is confirmed or cancelled. Each method fills a ClientEvent.ElementPackage with action
 * "WIDGET" and type 18, and sets its params to a string made from the report config plus login
 * status, theme name, source and type. The show event goes through a LoginEventBuilder of type 10
 * to logTask. The click event goes through a LoginEventBuilderExtended of type 1 to
 * setLogListener.
 */
package tiny.fission;

import json.EventParams;

import app.auth.TinyLoginFacade;
import app.log3.Analytics;
import app.log3.AppLogger;
import app.playcoin.PlayCoinConfig;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.utility.TextUtils;

import logevent.LoginEventBuilder;
import logevent.LoginEventBuilderExtended;

public final class FloatStatLogger {

    public static final boolean isLoggedIn() {
        return TinyLoginFacade.isLoggedIn();
    }

    public static final void logWidgetShow() {
        ClientEvent.ElementPackage clickEvent = new ClientEvent.ElementPackage();
        clickEvent.action2 = "WIDGET";
        EventParams extra = PlayCoinConfig.getReportConfig();
        // Login state is read at the moment the event is built, so a later login or logout does
        // not change an event already sent.
        extra.putString("login_status", isLoggedIn() ? "login" : "unlogin");
        extra.putBoolean("visible", true);
        String themeName = PlayCoinConfig.getPromotionThemeName();
        // Puts "" in place of the returned theme when TextUtils.isEmpty reports it empty, so the
        // theme_name key is always written.
        if (TextUtils.isEmpty(themeName)) themeName = "";
        extra.putString("theme_name", themeName);
        extra.putString("source", "1");
        extra.putString("type", "0");
        // params holds a string taken at this point, so any put made after this line would not
        // appear in the event.
        clickEvent.params = extra.toString();
        clickEvent.type = 18;
        AppLogger event = Analytics.logger;
        LoginEventBuilder builder = LoginEventBuilder.create();
        builder.setType(10);
        builder.setElementPackage(clickEvent);
        event.logTask(builder);
    }

    /**
     * cancel only picks the status value, "cancel" or "confirm"; the other fields match
     * logWidgetShow except that "visible" is left out.
     */
    public static final void logWidgetClick(boolean cancel) {
        ClientEvent.ElementPackage clickEvent = new ClientEvent.ElementPackage();
        clickEvent.action2 = "WIDGET";
        clickEvent.type = 18;
        EventParams extra = PlayCoinConfig.getReportConfig();
        extra.putString("login_status", isLoggedIn() ? "login" : "unlogin");
        extra.putString("status", cancel ? "cancel" : "confirm");
        extra.putString("type", "0");
        String themeName = PlayCoinConfig.getPromotionThemeName();
        if (TextUtils.isEmpty(themeName)) themeName = "";
        extra.putString("theme_name", themeName);
        extra.putString("source", "1");
        clickEvent.params = extra.toString();
        AppLogger event = Analytics.logger;
        LoginEventBuilderExtended builder = LoginEventBuilderExtended.create();
        builder.setType(1);
        builder.setElementPackage(clickEvent);
        builder.setExtra(null);
        // Unlike the show event, this builder goes to setLogListener with its extra set to null,
        // not to logTask.
        event.setLogListener(builder);
    }
}
