/*
 * Checks that HtmlTagDispatcher.fromHtml turns a font tag that has only a color attribute into
 * exactly one ForegroundColorSpan. The span must cover the tag's text and carry the opaque ARGB
 * value 0xffff0000.
 */
package app.html;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlTagDispatcherTest {

    @Test
    public void fontColorIsAppliedWithoutAFontSize() {
        Spanned text = HtmlTagDispatcher.fromHtml("<font color=\"#ff0000\">red</font>");

        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xffff0000, spans[0].getForegroundColor());
        assertEquals("red", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }
}
