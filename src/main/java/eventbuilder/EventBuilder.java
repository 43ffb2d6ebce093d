/*
 * Holds the pages, element, content and area packages plus the params that each concrete event
 * builder copies into its event, with flags for cancelling, filling defaults and high-frequency
 * logging. Setters return self(), so calls chain with the subclass's own type, as in
 * ClickEventBuilder.create().setPageName(...).setType(...).
 */
package eventbuilder;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import params.CommonParams;

/**
 * What the show, click, search and task builders share: the pages, element and content of the
 * event, its params, and whether the logger may fill missing pages from its own state.
 */
public abstract class EventBuilder<B extends EventBuilder<B>> {
    public ClientEvent.UrlPackage urlPackage;
    public ClientEvent.UrlPackage referUrlPackage;
    public ClientEvent.ElementPackage elementPackage;
    public ClientContent.ContentPackage contentPackage;
    public ClientEvent.AreaPackage areaPackage;
    public CommonParams params;
    public boolean canceled;
    /**
     * Starts true, so by default the logger may supply missing pages.
     */
    public boolean fillDefaults = true;
    public boolean highFrequency;

    @SuppressWarnings("unchecked")
    public B self() {
        // The unchecked cast holds because each subclass passes itself as B, as ClickEventBuilder
        // does.
        return (B) this;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean shouldFillDefaults() {
        return fillDefaults;
    }

    public ClientEvent.UrlPackage getUrlPackage() {
        return urlPackage;
    }

    public B setUrlPackage(ClientEvent.UrlPackage urlPackage) {
        this.urlPackage = urlPackage;
        return self();
    }

    public ClientEvent.UrlPackage getReferUrlPackage() {
        return referUrlPackage;
    }

    public B setReferUrlPackage(ClientEvent.UrlPackage referUrlPackage) {
        this.referUrlPackage = referUrlPackage;
        return self();
    }

    public B setElementPackage(ClientEvent.ElementPackage elementPackage) {
        this.elementPackage = elementPackage;
        return self();
    }

    /**
     * setElement and setClientEvent are both other names for setElementPackage.
     */
    public B setElement(ClientEvent.ElementPackage elementPackage) {
        return setElementPackage(elementPackage);
    }

    public B setClientEvent(ClientEvent.ElementPackage elementPackage) {
        return setElementPackage(elementPackage);
    }

    public B setContentPackage(ClientContent.ContentPackage contentPackage) {
        this.contentPackage = contentPackage;
        return self();
    }

    public B setContent(ClientContent.ContentPackage contentPackage) {
        return setContentPackage(contentPackage);
    }

    public B setAreaPackage(ClientEvent.AreaPackage areaPackage) {
        this.areaPackage = areaPackage;
        return self();
    }

    /**
     * Names the page of the event; it then needs no page from the logger's state.
     */
    public B setPageName(String pageName) {
        // A url package is made only when none is set. An existing one, which may be shared with a
        // caller through setUrlPackage, just has its page2 overwritten.
        if (urlPackage == null) {
            urlPackage = new ClientEvent.UrlPackage();
        }
        urlPackage.page2 = pageName;
        return self();
    }

    public CommonParams getParams() {
        return params;
    }

    public B setParams(CommonParams params) {
        this.params = params;
        return self();
    }

    public boolean isHighFrequency() {
        // && binds before ||, so the builder's own flag alone is enough, and params count only
        // when present; null params leave just that flag.
        return highFrequency || params != null && params.isHighFrequency();
    }
}
