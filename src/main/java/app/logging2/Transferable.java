package app.logging2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import com.google.gson.JsonElement;
import app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The transferable entity object, carrying a user route trace.
 */
public abstract class Transferable {

    /**
     * Creates a new {@link Transferable} with only the provided {@code userRouteTrace}.
     *
     * @param userRouteTrace The route trace.
     * @return A new {@link Transferable}.
     */
    public static Transferable of(
            ImmutableList<ImmutableMap<String, JsonElement>> userRouteTrace) {
        return new RouteTraceTransferable(userRouteTrace);
    }

    /**
     * Null and an empty list both count as empty.
     */
    public static boolean isNotEmpty(ImmutableList<ImmutableMap<String, JsonElement>> userRouteTrace) {
        return userRouteTrace != null && !userRouteTrace.isEmpty();
    }

    /**
     * Creates a new {@link Transferable} with {@code userRouteTrace} appended to the trace of {@code src}.
     *
     * @param src               The source Transferable.
     * @param userRouteTrace    User route trace list that could be appended to {@code src}.
     * @return The new {@link Transferable}.
     */
    public static Transferable append(Transferable src,
                                      List<ImmutableMap<String, JsonElement>> userRouteTrace) {
        if (src == null) {
            // With no source, an input for which CollectionUtils.isEmpty holds gives a
            // Transferable whose trace is null, not an empty list.
            return of(CollectionUtils.isEmpty(userRouteTrace) ? null : ImmutableList.copyOf(userRouteTrace));
        }

        // With a source, the result is never null and may hold an empty list. A source trace [a]
        // with [b, c] appended gives [a, b, c].
        List<ImmutableMap<String, JsonElement>> routeTrace = new ArrayList<>();
        if (src.hasUserRouteTrace()) {
            routeTrace.addAll(src.getUserRouteTrace());
        }
        if (!CollectionUtils.isEmpty(userRouteTrace)) {
            routeTrace.addAll(userRouteTrace);
        }

        return Transferable.of(ImmutableList.copyOf(routeTrace));
    }

    /**
     * Returns {@code tNew} or {@code tOld} when the other one is {@code null}; otherwise a new {@link Transferable}
     * holding the trace of {@code tNew} if it has one, else that of {@code tOld}.
     *
     * @param tOld The old {@link Transferable}.
     * @param tNew The new {@link Transferable}.
     * @return The resulting {@link Transferable}, or {@code null} when the chosen trace is empty.
     */
    public static Transferable mergeOf(Transferable tOld, Transferable tNew) {
        if (tOld == null) {
            return tNew;
        }
        if (tNew == null) {
            return tOld;
        }

        // The new trace wins only when it is non-empty. An empty or null new trace falls back to
        // the old one.
        ImmutableList<ImmutableMap<String, JsonElement>> routeTrace = tNew.hasUserRouteTrace()
                ? tNew.getUserRouteTrace() : tOld.getUserRouteTrace();
        if (routeTrace != null && !routeTrace.isEmpty()) {
            return of(routeTrace);
        }
        // The result is null here even though both inputs are non-null.
        return null;
    }

    public abstract ImmutableList<ImmutableMap<String, JsonElement>> getUserRouteTrace();

    /**
     * A null trace and an empty trace are treated alike.
     */
    public boolean hasUserRouteTrace() {
        final ImmutableList<ImmutableMap<String, JsonElement>> trace = getUserRouteTrace();
        return trace != null && !trace.isEmpty();
    }

}
