/*
 * Turns a search type and keyword, along with the url, refer, element and content packages held by
 * the base builder, into a new ClientEvent.SearchEvent.
 */
package eventbuilder;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * Builds a search event.
 */
public class SearchEventBuilder extends EventBuilder<SearchEventBuilder> {
    public int type;
    public String keyword;

    public static SearchEventBuilder create(int type, String keyword) {
        SearchEventBuilder builder = new SearchEventBuilder();
        builder.type = type;
        builder.keyword = keyword;
        return builder;
    }

    public ClientEvent.SearchEvent build() {
        ClientEvent.SearchEvent event = new ClientEvent.SearchEvent();
        event.type = type;
        // A null keyword is sent as an empty string, so the built event never holds null for it.
        event.keyword = keyword != null ? keyword : "";
        event.urlPackage = urlPackage;
        event.referUrlPackage = referUrlPackage;
        event.elementPackage = elementPackage;
        event.contentPackage = contentPackage;
        return event;
    }
}
