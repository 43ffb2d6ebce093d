/*
 * Null-tolerant collection helpers: emptiness checks, replacing null map values with empty
 * strings, and a filter that swallows per-item exceptions, optionally peeks at kept items and can
 * pass its result on to a consumer.
 */
package app.utils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 集合相关工具
 */
public class CollectionUtils {
    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        // As with isEmpty, a null map counts as empty.
        return map == null || map.isEmpty();
    }

    /**
     * Replaces each null value with "", so every key of the map carries a string.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void normalize(Map map) {
        if (map == null) {
            return;
        }
        for (Object entry : map.entrySet()) {
            if (((Map.Entry) entry).getValue() == null) {
                ((Map.Entry) entry).setValue("");
            }
        }
    }

    /**
     * 过滤集合
     */
    public static <T> List<T> filter(Collection<T> collection, Predicate<T> predicate, Consumer<T> peekConsumer) {
        List<T> result = new ArrayList<>();
        // A null collection throws here; inside filterAndConsume that is swallowed and
        // resultConsumer never runs.
        for (T t : collection) {
            try {
                if (predicate.test(t)) {
                    result.add(t);
                    // An item is added before the peek runs, so if the peek throws the item stays
                    // in the result; if the predicate throws, the item is left out.
                    if (peekConsumer != null) {
                        peekConsumer.accept(t);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * 过滤集合并消费
     */
    public static <T> void filterAndConsume(Collection<T> collection, Predicate<T> predicate, Consumer<T> peekConsumer,
        Consumer<List<T>> resultConsumer) {
        try {
            resultConsumer.accept(filter(collection, predicate, peekConsumer));
        } catch (Exception ignored) {
        }
    }

}
