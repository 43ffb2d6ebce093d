/*
 * A singleton filter that passes a string only when TextUtils.isEmpty returns false for it. In the
 * login-panel chain, only such strings reach LoginFailureConsumer.
 */
package velbeno.drabelia.tiny.fission;

import com.velbeno.utility.TextUtils;

import io.reactivex.functions.Predicate;

public final class NonEmptyStringPredicate<T> implements Predicate<String> {
    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    @Override
    public boolean test(String str) {
        return isNonEmpty(str);
    }

    public final boolean isNonEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }
}
