/*
 * Gson-mapped filter settings: a list of type numbers, a list of event names, and page and action
 * maps from a key to a list of strings, printed back in a JSON-like form.
 */
package app.logging2;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class LogFilter {

    @SerializedName("typeFileter")
    public List<Integer> mTypeFilter;

    @SerializedName("eventFilter")
    public List<String> mEventFilter;

    @SerializedName("pageFilter")
    public Map<String, List<String>> mPageFilter;

    @SerializedName("actionFilter")
    public Map<String, List<String>> mActionFilter;

    @Override
    public String toString() {
        // The printed keys match the field annotations, including "typeFileter", so the output
        // uses the same keys as the JSON input.
        return "{\"typeFileter\": " + mTypeFilter
                + ", \"eventFilter\": " + mEventFilter
                + ", \"pageFilter\": " + mPageFilter
                + ", \"actionFilter\": " + mActionFilter + "}";
    }
}
