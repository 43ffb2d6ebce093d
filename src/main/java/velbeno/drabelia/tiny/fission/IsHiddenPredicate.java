/*
 * A singleton filter that passes only discovery status 2, the plugin's DISCOVERY_STATE_HIDE. It
 * rejects null and every other value, such as 0 or 1.
 */
package velbeno.drabelia.tiny.fission;

import io.reactivex.functions.Predicate;

public final class IsHiddenPredicate<T> implements Predicate<Integer> {
    public static final IsHiddenPredicate INSTANCE = new IsHiddenPredicate();

    @Override
    public boolean test(Integer num) {
        return isHidden(num);
    }

    public final boolean isHidden(Integer num) {
        return num != null && num.intValue() == 2;
    }
}
