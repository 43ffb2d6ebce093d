package app.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** A new modifiable list holding the given items in order. */
    public static List<String> asList(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
