package app.info;

/**
 * Default condition for SafeModeConfig when none is given; always yields false.
 */
public final class FalseSupplier implements sq.a {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final Object invoke() {
        return Boolean.valueOf(false);
    }
}
