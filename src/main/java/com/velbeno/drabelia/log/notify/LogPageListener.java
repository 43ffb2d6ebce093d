package com.velbeno.drabelia.log.notify;

/**
 * Told of every page show the logger queues, with the page's name, action and params.
 */
public interface LogPageListener {
    void onPageChanged(String pageName, int action, String params);
}
