/*
 * Keeps one shared stack of Releasable pages, created on the first getInstance call through the
 * holder class. It supports push, a null-safe peek, and removal from any position.
 */
package app.talrerex;

import callback.Releasable;

import java.util.Stack;

public class PageStack {

    public Stack<Releasable> pageStack = new Stack<>();


    public static PageStack getInstance() {
        return PageStackHolder.instance;
    }
    public Releasable getTopPage() {
        if (pageStack.size() > 0) {
            return pageStack.peek();
        }
        // An empty stack yields null rather than throwing EmptyStackException.
        return null;
    }

    public static class PageStackHolder {
        public static final PageStack instance = new PageStack();
    }

    public void pushPage(Releasable talsaTix) {
        pageStack.push(talsaTix);
    }


    public void removePage(Releasable webview) {
        if (!pageStack.empty()) {
            // Removes only the first element equal to webview; a page that is absent is ignored.
            pageStack.remove(webview);
        }
    }

}
