/*
 * Applies Android text spans for HTML font tags during parsing. Opening a tag records the current
 * text length and the tag's filtered font-size and color values on three parallel stacks. Closing
 * a tag pops them into four more stacks as a finished range. Only when the outermost font tag
 * closes are all collected ranges turned into size and color spans, outermost range first. All
 * stacks live on the instance, so one instance carries state from tag to tag.
 */
package app.html;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import org.xml.sax.Attributes;

public class FontTagHandler implements HtmlTagDispatcher.TagProcessor {
    /**
     * Shared mutable set that the dispatcher checks against each element's local name to route
     * tags here; getSupportedTags returns this set itself, not a copy.
     */
    public static final HashSet<String> SUPPORTED_TAGS = new HashSet<>();

    static {
        SUPPORTED_TAGS.add("font");
    }

    /**
     * The four stacks from startPositions to colors hold finished ranges until the outermost tag
     * closes; ensureStacks creates them, and it runs before every tag.
     */
    public Stack<Integer> startPositions;
    public Stack<Integer> endPositions;
    public Stack<Integer> sizes;
    public Stack<String> colors;
    /**
     * Pending open tags: openPositions, sizeValues and colorValues are pushed in openFontTag and
     * popped in applySpans together, so their sizes stay equal.
     */
    public Stack<Integer> openPositions;
    public Stack<String> sizeValues;
    public Stack<String> colorValues;

    public Set<String> getSupportedTags() {
        return SUPPORTED_TAGS;
    }

    public final void ensureStacks() {
        if (startPositions == null) {
            startPositions = new Stack<>();
        }
        if (endPositions == null) {
            endPositions = new Stack<>();
        }
        if (sizes == null) {
            this.sizes = new Stack<>();
        }
        if (colors == null) {
            colors = new Stack<>();
        }
    }

    public final void openFontTag(Editable editable, Attributes attributes) {
        if (openPositions == null) {
            openPositions = new Stack<>();
        }
        // The start offset is the text length at the moment the tag opens, so the range begins
        // with the next character appended.
        openPositions.push(editable.length());
        if (sizeValues == null) {
            sizeValues = new Stack<>();
        }
        if (colorValues == null) {
            colorValues = new Stack<>();
        }
        sizeValues.push(getAttributeValue(attributes, "font-size"));
        colorValues.push(getAttributeValue(attributes, "color"));
    }

    public final void applySpans(Editable editable) {
        if (sizeValues.empty()) {
            return;
        }
        try {
            // A size that is not an integer, such as an empty one, gives no size span, and the
            // tag's color is still applied.
            String sizeValue = sizeValues.pop();
            int start = openPositions.pop();
            Integer size = null;
            try {
                size = Integer.valueOf(sizeValue);
            } catch (NumberFormatException e) {
                // no size span
            }
            startPositions.push(start);
            endPositions.push(editable.length());
            sizes.push(size);
            colors.push(colorValues.pop());

            // Spans are applied only once the outermost font tag has closed.
            if (sizeValues.empty()) {
                while (!startPositions.empty()) {
                    start = startPositions.pop();
                    int end = endPositions.pop();
                    size = sizes.pop();
                    String color = colors.pop();
                    if (size != null) {
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
                        editable.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // A color that parseColor rejects, such as an empty one, gives no color span
                    // for this range only.
                    try {
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
                        editable.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (RuntimeException e) {
                        // no color span
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns null when the attribute is absent, matching the local name exactly and taking the
     * first match. A value ending in px loses that suffix, so 12px gives 12; any other value is
     * kept only if it starts with #, so a bare 12 or a named color becomes an empty string.
     */
    public final String getAttributeValue(Attributes attributes, String name) {
        int length = attributes.getLength();
        for (int i = 0; i < length; i++) {
            if (name.equals(attributes.getLocalName(i))) {
                String value = attributes.getValue(i);
                if (!TextUtils.isEmpty(value) && value.endsWith("px")) {
                    value = value.substring(0, value.length() - 2);
                } else if (TextUtils.isEmpty(value) || !value.startsWith("#")) {
                    value = "";
                }
                return value;
            }
        }
        return null;
    }

    public final void closeTag(String tagName, Editable editable) {
        if ("font".equalsIgnoreCase(tagName)) {
            applySpans(editable);
        }
    }

    public final void openTag(String tagName, Editable editable, Attributes attributes) {
        if ("font".equalsIgnoreCase(tagName)) {
            openFontTag(editable, attributes);
        }
    }

    public boolean processTag(boolean isOpenTag, String tagName, Editable editable, Attributes attributes) {
        ensureStacks();
        if (isOpenTag) {
            openTag(tagName, editable, attributes);
        } else {
            closeTag(tagName, editable);
        }
        return false;
    }
}
