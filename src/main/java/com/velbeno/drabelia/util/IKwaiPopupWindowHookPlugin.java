package com.velbeno.drabelia.util;

import android.view.View;
import android.widget.PopupWindow;

import com.velbeno.utility.plugin.Plugin;

/**
 * Shows popup windows in place of PopupWindow's own show methods; PopupWindowHelper falls back to
 * those while no implementation is available.
 */
public interface IKwaiPopupWindowHookPlugin extends Plugin {
    void hookShowAsDropDown(PopupWindow popupWindow, View anchor);

    void hookShowAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff, int gravity);

    void hookShowAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y);
}
