/*
 * Connects Html.fromHtml to FontTagHandler by taking over the SAX event stream. On its first
 * handleTag call, a dispatcher records the output Editable, keeps the XMLReader's current content
 * handler as its delegate and installs itself in that handler's place. From then on every SAX
 * event reaches it. Start and end elements whose local name is in the processor's supported set go
 * to the processor with the recorded Editable. All other events are forwarded unchanged to the
 * delegate.
 */
package app.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HtmlTagDispatcher implements Html.TagHandler, ContentHandler {
    /**
     * A shared FontTagHandler instance; create() gives each dispatcher its own FontTagHandler, so
     * stacks are not shared between dispatchers.
     */
    public static final TagProcessor DEFAULT_HANDLER = new FontTagHandler();
    public final TagProcessor tagProcessor;
    public Editable output;
    public ContentHandler delegate;

    /**
     * Each dispatcher gets its own FontTagHandler, because the handler keeps its tag stacks on the
     * instance.
     */
    public static HtmlTagDispatcher create() {
        return new HtmlTagDispatcher(new FontTagHandler());
    }

    /**
     * Returns null for null or empty input instead of an empty Spanned; otherwise parses with
     * flags 0 and no image getter, using a dispatcher from HandlerPool.
     */
    public static Spanned fromHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        return Html.fromHtml(html, 0, null, HandlerPool.obtain());
    }

    public HtmlTagDispatcher(TagProcessor tagProcessor) {
        this.tagProcessor = tagProcessor;
    }

    /**
     * Each forwarding method relies on delegate being set; they are reached only after handleTag
     * has installed this object as the reader's content handler.
     */
    @Override
    public void endDocument() throws SAXException {
        this.delegate.endDocument();
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        this.delegate.endPrefixMapping(prefix);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        this.delegate.setDocumentLocator(locator);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        this.delegate.skippedEntity(name);
    }

    @Override
    public void startDocument() throws SAXException {
        this.delegate.startDocument();
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        this.delegate.processingInstruction(target, data);
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        this.delegate.startPrefixMapping(prefix, uri);
    }

    @Override
    public void characters(char[] chars, int start, int length) throws SAXException {
        this.delegate.characters(chars, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] chars, int start, int length) throws SAXException {
        this.delegate.ignorableWhitespace(chars, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        TagProcessor tagProcessor = this.tagProcessor;
        // TagProcessor declares no methods, so the processor is cast to FontTagHandler; a non-null
        // processor of any other class fails here with ClassCastException.
        if (tagProcessor == null || !((FontTagHandler) tagProcessor).getSupportedTags().contains(localName)) {
            try {
                // Exceptions the delegate throws for elements passed on to it are swallowed
                // instead of ending the parse.
                this.delegate.endElement(uri, localName, qName);
            } catch (Exception e) {
                // ignore
            }
        } else {
            ((FontTagHandler) this.tagProcessor).processTag(false, localName, this.output, null);
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable editable, XMLReader xmlReader) {
        // On the first tag, take over the reader's content handler so later elements pass through here.
        if (this.delegate == null) {
            this.output = editable;
            ContentHandler contentHandler = xmlReader.getContentHandler();
            this.delegate = contentHandler;
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        TagProcessor tagProcessor = this.tagProcessor;
        if (tagProcessor == null || !((FontTagHandler) tagProcessor).getSupportedTags().contains(localName)) {
            try {
                this.delegate.startElement(uri, localName, qName, attributes);
            } catch (Exception e) {
                // ignore
            }
        } else {
            ((FontTagHandler) this.tagProcessor).processTag(true, localName, this.output, attributes);
        }
    }

    public interface TagProcessor {
    }
}
