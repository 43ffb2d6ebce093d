/*
 * Concrete carrier of a user route trace: it holds one immutable list of maps from string to JSON
 * element, which may be null, and provides value equality over that list.
 */
package app.logging2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import com.google.gson.JsonElement;

public final class RouteTraceTransferable extends Transferable {

    public final ImmutableList<ImmutableMap<String, JsonElement>> userRouteTrace;

    public RouteTraceTransferable(ImmutableList<ImmutableMap<String, JsonElement>> userRouteTrace) {
        this.userRouteTrace = userRouteTrace;
    }

    @Override
    public ImmutableList<ImmutableMap<String, JsonElement>> getUserRouteTrace() {
        return userRouteTrace;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null trace hashes to 1000003; otherwise the result is 1000003 XOR the list's hash.
        h ^= (userRouteTrace == null) ? 0 : userRouteTrace.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Transferable{"
                + "userRouteTrace=" + userRouteTrace
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Transferable through its getter, so a null trace matches only
        // another null trace, and an empty list does not equal null even though both report no
        // trace.
        if (o instanceof Transferable) {
            Transferable that = (Transferable) o;
            return ((this.userRouteTrace == null) ? (that.getUserRouteTrace() == null) : this.userRouteTrace.equals(that.getUserRouteTrace()));
        }
        return false;
    }
}
