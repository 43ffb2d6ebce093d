/*
 * Declares a runtime-retained annotation with an empty Companion singleton, exposed as the
 * interface constant Companion; it defines no values.
 */
package com.velbeno.drabelia.tiny.discovery.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VoteStatus {


    final class Companion {
        private Companion() {
        }

        public static final Companion INSTANCE = new Companion();

    }

    Companion Companion = VoteStatus.Companion.INSTANCE;
}
