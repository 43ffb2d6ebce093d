/*
 * A static flag, false until enable() runs; the public field can also be written directly.
 */
package app.log3;

public final class SwitchState {
    public static boolean enabled;

    public final static void enable() {
        enabled = true;
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
