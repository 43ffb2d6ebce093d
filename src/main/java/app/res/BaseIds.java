/*
 * Holds one mutable static int, 2131689472, under a field name that LayoutIds, OverlayIds and
 * RawIds also declare with other values.
 */
package app.res;

public class BaseIds {
    public static int tiny_base_placeholder_id = 2131689472;

}
