/*
 * Global static holder for two Boolean suppliers. Both have setters and both stay null until set.
 * Only activeFlag has a getter, and it returns the raw ValueSupplier type.
 */
package app.flags;

import app.function.ValueSupplier;

public final class FlagHolder {

    public static final ValueSupplier getActiveFlag() {
        return activeFlag;
    }

    public static final void setEnabledFlag(ValueSupplier flag) {
        enabledFlag = flag;
    }

    public static final void setActiveFlag(ValueSupplier flag) {
        activeFlag = flag;
    }

    public static ValueSupplier<Boolean> enabledFlag;
    public static ValueSupplier<Boolean> activeFlag;

}
