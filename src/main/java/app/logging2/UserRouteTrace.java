package app.logging2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserRouteTrace {

    public final ImmutableList<ImmutableMap<String, JsonElement>> userRouteTrace;

    /**
     * Copies every map of the list into an immutable form.
     *
     * @param userRouteTrace User route trace list.
     */
    public UserRouteTrace(List<Map<String, JsonElement>> userRouteTrace) {
        List<ImmutableMap<String, JsonElement>> temp = new ArrayList<>();
        // A null list throws NullPointerException. Each map is copied, so later changes to the
        // input maps do not show here.
        for (Map<String, JsonElement> item : userRouteTrace) {
            temp.add(ImmutableMap.copyOf(item));
        }

        // The stored list is a copy and does not follow later changes to the input list.
        this.userRouteTrace = ImmutableList.copyOf(temp);
    }
}
