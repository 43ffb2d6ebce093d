/*
 * Combines ExtendedMenu with Android's SubMenu in one interface adding no members.
 */
package menu;

import android.view.SubMenu;

public interface ExtendedSubMenu extends ExtendedMenu, SubMenu {
}
