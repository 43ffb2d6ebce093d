/*
 * Groups three static helpers that take a progress listener, one of them also taking an error
 * code; as written their bodies do nothing.
 */
package dfm.loader;

import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;

import split.SplitFeature.ErrorCode;

public final class DfmListenerUtilsKt {
    public static void notifyReady(ITinyBasisProgressListener iTinyBasisProgressListener) {
    }

    public static void notifyFailed(ITinyBasisProgressListener iTinyBasisProgressListener, ErrorCode errorCode) {
    }

    public static void notifySuccess(ITinyBasisProgressListener iTinyBasisProgressListener) {
    }
}
