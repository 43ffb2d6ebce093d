/*
 * Declares an interface that extends Android's Menu without adding members.
 */
package menu;

import android.view.Menu;

public interface ExtendedMenu extends Menu {
}
