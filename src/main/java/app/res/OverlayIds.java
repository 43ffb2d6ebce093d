/*
 * Holds a single mutable static int, 2131886080, under a name that BaseIds, LayoutIds and RawIds
 * also declare.
 */
package app.res;

public class OverlayIds {
    public static int tiny_base_placeholder_id = 2131886080;
}
