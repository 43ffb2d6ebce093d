package app.log4;

/**
 * Proto enum values by number: the number is the constant's ordinal.
 */
public final class EnumConverter {
    private EnumConverter() {
    }

    /**
     * Null for a number that names no constant.
     */
    public static <E extends Enum<E>> E toEnum(Class<E> type, int value) {
        E[] constants = type.getEnumConstants();
        return value >= 0 && value < constants.length ? constants[value] : null;
    }
}
