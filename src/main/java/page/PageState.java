/*
 * Holds one page's identity and timing for the logger's page stack. The constructor stamps
 * createTime and links the page to its parent, so pages chain back to the one they were entered
 * from, and callers then fill the rest through public fields or setters. isNamed decides whether
 * getUrlPackage yields a UrlPackage or null, and the two time methods turn createTime, enterTime
 * and leaveTime into durations clamped so that none is negative.
 */
package page;

import app.logging2.Transferable;
import app.pagestack.RouteItem;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.utility.TextUtils;

import params.CommonParams;

/**
 * One page on the logger's page stack: what it is (page id or name, category, identity, params),
 * the page it was entered from, its last element, and the times of its show.
 */
public class PageState implements RouteItem {
    public PageState parent;
    public ClientEvent.ElementPackage element;
    public Integer status;
    /**
     * Set once in the constructor; the only field that cannot change afterwards.
     */
    public final String pageKey;
    public int pageId;
    public String pageName;
    public int category;
    public String identity;
    public String params;
    public String subPages;
    public int showType;
    public String contentWrapper;
    public CommonParams commonParams;
    public Transferable transferable;
    public long createTime;
    public long enterTime;
    public long leaveTime;
    public boolean timeCostReported;

    public PageState(String pageKey, PageState parent) {
        this.pageKey = pageKey;
        this.parent = parent;
        // Wall-clock milliseconds; getTimeCost subtracts this from enterTime.
        createTime = System.currentTimeMillis();
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSubPages(String subPages) {
        this.subPages = subPages;
    }

    public void setTransferable(Transferable transferable) {
        this.transferable = transferable;
    }

    @Override
    public Transferable getTransferable() {
        return transferable;
    }

    /**
     * A page without an id and a name is not reported.
     */
    public boolean isNamed() {
        // Example: pageId 0 with pageName null or empty gives false; either a non-zero id or a
        // non-empty name is enough.
        return pageId != 0 || !TextUtils.isEmpty(pageName);
    }

    public ClientEvent.UrlPackage getUrlPackage() {
        return isNamed() ? createUrlPackage() : null;
    }

    public ClientEvent.UrlPackage createUrlPackage() {
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = pageId;
        // Null strings become empty, so the package carries no null text field; page and category
        // are copied as they are, 0 included.
        urlPackage.page2 = TextUtils.emptyIfNull(pageName);
        urlPackage.category = category;
        urlPackage.identity = TextUtils.emptyIfNull(identity);
        urlPackage.params = TextUtils.emptyIfNull(params);
        urlPackage.subPages = TextUtils.emptyIfNull(subPages);
        return urlPackage;
    }

    public CommonParams getParams() {
        return commonParams;
    }

    public int getShowType() {
        return showType;
    }

    public String getContentWrapper() {
        return contentWrapper;
    }

    /**
     * From the page's creation to its first show; later shows of the same page cost nothing.
     */
    public long getTimeCost() {
        // Only the first call can return a non-zero value, and the flag is set even when the
        // difference is clamped to 0. Example: createTime 1000 and enterTime 1350 give 350, and
        // every later call gives 0.
        if (timeCostReported) {
            return 0L;
        }
        timeCostReported = true;
        return Math.max(0L, enterTime - createTime);
    }

    public long getStayLength() {
        // Example: enterTime 5000 and leaveTime 8000 give 3000; a leaveTime still older than
        // enterTime gives 0 rather than a negative length.
        return Math.max(0L, leaveTime - enterTime);
    }
}
