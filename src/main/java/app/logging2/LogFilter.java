package app.logging2;

import java.util.List;
import java.util.Map;

import mq1.c_2;

public class LogFilter {

    /**
     * The key typeFileter appears with the same spelling in toString, so change both together.
     */
    @c_2("typeFileter")
    public List<Integer> mTypeFilter;

    @c_2("eventFilter")
    public List<String> mEventFilter;

    @c_2("pageFilter")
    public Map<String, List<String>> mPageFilter;

    @c_2("actionFilter")
    public Map<String, List<String>> mActionFilter;

    @Override
    public String toString() {
        // Null fields print as null.
        return "{\"typeFileter\": " + mTypeFilter
                + ", \"eventFilter\": " + mEventFilter
                + ", \"pageFilter\": " + mPageFilter
                + ", \"actionFilter\": " + mActionFilter + "}";
    }
}
