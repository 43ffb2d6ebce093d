/*
 * RuntimeException whose message is a fixed safe-mode test-crash prefix followed by str.
 */
package com.velbeno.drabelia.safemode;

public final class TinySafeModeImitationException extends RuntimeException {
    public TinySafeModeImitationException(String str) {
        super("TinySafeMode 安全模式测试模拟崩溃:" + str);
    }
}
