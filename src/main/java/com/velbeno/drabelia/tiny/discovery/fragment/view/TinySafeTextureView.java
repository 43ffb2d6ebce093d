/*
 * A TextureView whose detach from the window cannot pass an exception on to the caller. The
 * superclass call is wrapped in a result object, and on failure only the message is read before
 * the result is dropped.
 */
package com.velbeno.drabelia.tiny.discovery.fragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import app.pair.KotlinResult;
import kotlin.Unit;
import app.pair.ExceptionsKt;

import java.util.LinkedHashMap;

public final class TinySafeTextureView extends TextureView
{
    // Errors thrown while detaching are caught instead of being rethrown.
    @Override
    public void onDetachedFromWindow() {
        Object o = null;
        try {
            super.onDetachedFromWindow();
            o = KotlinResult.constructor_impl(Unit.INSTANCE);
        }
        catch (Throwable t) {
            // The catch takes any Throwable, errors included, and stores it as the failure value
            // of the result.
            o = KotlinResult.constructor_impl(ExceptionsKt.createFailure(t));
        }
        final Throwable exception;
        // exceptionOrNull returns the stored Throwable only in the failure branch. The success
        // branch gives null, and nothing more happens.
        if ((exception = KotlinResult.exceptionOrNull_impl(o)) != null) {
            exception.getMessage();
        }
    }
    
    public TinySafeTextureView(final Context context) {
        super(context);
        new LinkedHashMap();
    }
    
    public TinySafeTextureView(final Context context, final AttributeSet set) {
        super(context, set);
        new LinkedHashMap();
    }
    
    public TinySafeTextureView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        new LinkedHashMap();
    }
}
