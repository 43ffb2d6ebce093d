/*
 * Holds a single reassignable static int id, 2130837504, named tiny_base_placeholder_id.
 */
package app.res;

public class DrawableRes {
    public static int tiny_base_placeholder_id = 2130837504;
}
