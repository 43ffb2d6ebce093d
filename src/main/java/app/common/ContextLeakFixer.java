/*
 * Clears InputMethodManager fields that still reference views belonging to a given activity
 * context, using reflection. Which fields are checked depends on the ROM or brand reported by
 * ProcessChecker. unwrapActivityContext maps a view's context back to its activity, through
 * WindowContextFixer's reflected DecorContext field where needed.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import app.utils.ProcessChecker;

import java.lang.reflect.Field;

public class ContextLeakFixer {

    public static void initReflection() {
        WindowContextFixer.ensureInitialized();
    }

    /**
     * Fields are visited in order. A missing field, a null or non-View value, or any reflection
     * error moves on to the next one. A view whose context maps to a different context stops the
     * loop: for example, if mCurRootView belongs to another activity, mServedView and the rest are
     * left untouched.
     */
    public static void clearInputMethodViews(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] fieldNames = ProcessChecker.isSpecialRom() ? new String[]{"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"}
                : ProcessChecker.isBrand("LGE") ? new String[]{"mLastFocusView", "mCurRootView", "mServedView", "mNextServedView"}
                : new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        int index = 0;
        while (index < fieldNames.length) {
            try {
                Field field = imm.getClass().getDeclaredField(fieldNames[index]);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object view = field.get(imm);
                if (view == null || !(view instanceof View)) {
                    index++;
                } else if (unwrapActivityContext(((View) view).getContext()) != context) {
                    return;
                } else {
                    field.set(imm, null);
                    index++;
                }
            } catch (Throwable th) {
                index++;
            }
        }
    }

    /**
     * An Activity is returned as is. For a DecorContext, the context of its owning window is read
     * through the reflected field. Any other context yields null.
     */
    public static Context unwrapActivityContext(Context context) {
        initReflection();
        if (context instanceof Activity) {
            return context;
        } else if (WindowContextFixer.decorContextClass.isAssignableFrom(context.getClass())) {
            try {
                return ((Window) WindowContextFixer.phoneWindowField.get(context)).getContext();
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
