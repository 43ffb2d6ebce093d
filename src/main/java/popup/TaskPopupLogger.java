/*
 * Sends analytics events for a popup's show, close, task and withdraw actions. Each log method
 * builds an element package whose name depends on whether elementType is "bindCode" and whether it
 * is a button. It then parses the optional JSON params into EventParams, adds the login status and
 * the action's properties, and stores them serialized in the package. Show events go to
 * Analytics.logger.logTask with type 10; the other three pass a type-1 builder with a null extra
 * to setLogListener.
 */
package popup;

import json.EventParams;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import net.ellazo.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

import app.log3.AppLogger;
import app.log3.Analytics;

import app.auth.TinyLoginFacade;

@SuppressWarnings("UnusedDeclaration")
public final class TaskPopupLogger {
    /**
     * "bindCode" gives BIND_CODE_POP_BUTTON for buttons and BIND_CODE_POP otherwise; any other
     * value, null included, gives ACTIVITY_POPUP_WINDOW. The same string goes into both action2
     * and name.
     */
    public static final ClientEvent.ElementPackage createElement(boolean isButton, String elementName) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        String name = Intrinsics.areEqual(elementName, "bindCode")
                ? (isButton ? "BIND_CODE_POP_BUTTON" : "BIND_CODE_POP")
                : "ACTIVITY_POPUP_WINDOW";
        elementPackage.action2 = name;
        elementPackage.name = name;
        return elementPackage;
    }

    /**
     * A null string gives empty params; anything else is parsed with the shared Gson. login_status
     * then records whether the user is logged in.
     */
    public static final EventParams createParams(String params) {
        EventParams eventParams = params == null
                ? new EventParams()
                : GsonHolder.INSTANCE.getGson().fromJson(params, EventParams.class);
        eventParams.addProperty("login_status", TinyLoginFacade.isLoggedIn() ? "login" : "unlogin");
        return eventParams;
    }

    /**
     * bindCode popups record button_name X_CLOSE_BUTTON or SYSTEM_BACK; others record status
     * x_button_close or back_close. is_picture_load is always 1.
     */
    public static final void logPopupClose(String params, String elementType, boolean isXCloseButton) {
        ClientEvent.ElementPackage elementPackage = createElement(true, elementType);
        EventParams eventParams = createParams(params);
        if (Intrinsics.areEqual("bindCode", elementType)) {
            String value = isXCloseButton ? "X_CLOSE_BUTTON" : "SYSTEM_BACK";
            eventParams.addProperty("button_name", value);
        } else {
            String value = isXCloseButton ? "x_button_close" : "back_close";
            eventParams.addProperty("status", value);
        }
        eventParams.addNumberProperty("is_picture_load", 1);
        elementPackage.params = eventParams.toString();
        AppLogger logger = Analytics.logger;
        logevent.LoginEventBuilderExtended builder = logevent.LoginEventBuilderExtended.create();
        builder.setType(1);
        builder.setElementPackage(elementPackage);
        builder.setExtra(null);
        logger.setLogListener(builder);
    }

    /**
     * Adds no action-specific properties and is the only method that builds the package as a
     * non-button.
     */
    public static final void logPopupShow(String params, String elementType) {
        ClientEvent.ElementPackage elementPackage = createElement(false, elementType);
        EventParams eventParams = createParams(params);
        elementPackage.params = eventParams.toString();
        AppLogger logger = Analytics.logger;
        logevent.LoginEventBuilder builder = logevent.LoginEventBuilder.create();
        builder.setType(10);
        builder.setElementPackage(elementPackage);
        logger.logTask(builder);
        new StringBuilder().append("show, elementPackage.params = ").append(eventParams);
    }

    /**
     * bindCode popups record button_name EARN_MORE; others record status task.
     */
    public static final void logTaskClick(String params, String elementType) {
        ClientEvent.ElementPackage elementPackage = createElement(true, elementType);
        EventParams eventParams = createParams(params);
        if (Intrinsics.areEqual("bindCode", elementType)) {
            eventParams.addProperty("button_name", "EARN_MORE");
        } else {
            eventParams.addProperty("status", "task");
        }
        elementPackage.params = eventParams.toString();
        AppLogger logger = Analytics.logger;
        logevent.LoginEventBuilderExtended builder = logevent.LoginEventBuilderExtended.create();
        builder.setType(1);
        builder.setElementPackage(elementPackage);
        builder.setExtra(null);
        logger.setLogListener(builder);
    }

    /**
     * bindCode popups record button_name GET_CASH; others record status withdraw.
     */
    public static final void logWithdrawClick(String params, String elementType) {
        ClientEvent.ElementPackage elementPackage = createElement(true, elementType);
        EventParams eventParams = createParams(params);
        if (Intrinsics.areEqual("bindCode", elementType)) {
            eventParams.addProperty("button_name", "GET_CASH");
        } else {
            eventParams.addProperty("status", "withdraw");
        }
        elementPackage.params = eventParams.toString();
        AppLogger logger = Analytics.logger;
        logevent.LoginEventBuilderExtended builder = logevent.LoginEventBuilderExtended.create();
        builder.setType(1);
        builder.setElementPackage(elementPackage);
        builder.setExtra(null);
        logger.setLogListener(builder);
    }
}
