/*
 * Maps clipboard text to itself when a ClipboardUtils pattern finds a match in it, and to an empty
 * string otherwise, so the stream keeps one value per read.
 */
package app.tiny.bindcode;

import io.reactivex.functions.Function;

import java.util.regex.Pattern;

import clipboard.ClipboardUtils;

public final class MatchUrlFunction<T, R> implements Function {
    public static final MatchUrlFunction INSTANCE = new MatchUrlFunction<>();

    @Override
    public Object apply(Object obj) {
        return filterMatchedUrl((String) obj);
    }

    // Returns the text when any clipboard pattern matches it, else an empty string
    public final String filterMatchedUrl(String text) {
        ClipboardUtils utils = ClipboardUtils.INSTANCE;
        Iterable patterns = ClipboardUtils.getPatterns();
        for (Object element : patterns) {
            Pattern it = (Pattern) element;
            // find searches anywhere in the text, so a link embedded in longer text still counts
            // and the whole text is returned.
            if (it.matcher(text).find()) {
                return text;
            }
        }
        return "";
    }
}
