/*
 * Source-only marker annotation with no elements; the compiler discards it entirely.
 */
package com.velbeno.drabelia.tiny.push.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageProcessTime {
}
