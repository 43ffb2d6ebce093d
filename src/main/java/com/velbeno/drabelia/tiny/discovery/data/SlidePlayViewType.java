/*
 * Declares a runtime-retained annotation whose nested Companion singleton holds VIDEO, a static
 * view-type number that is 0 until setVIDEO changes it; the root fragment returns it for every
 * page.
 */
package com.velbeno.drabelia.tiny.discovery.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SlidePlayViewType {


    final class Companion {
        public final int getVIDEO() {
            return VIDEO;
        }

        public final void setVIDEO(int viewType) {
            VIDEO = viewType;
        }

        private Companion() {
        }

        public static int VIDEO = 0;

        public static final Companion INSTANCE = new Companion();

    }

    Companion Companion = SlidePlayViewType.Companion.INSTANCE;
}
