package logmodel;

/**
 * The page a view belongs to, tagged on the view for the logger: page id and name, category,
 * sub-page tag, params, identity and page type.
 */
public final class ViewModuleInfo {
    public final int page;
    public final int category;
    public final String subPages;
    public final String page2;
    public final String params;
    public final String identity;
    public final int pageType;

    public ViewModuleInfo(int page, int category, String subPages, String page2, String params, String identity,
            int pageType) {
        this.page = page;
        this.category = category;
        this.subPages = subPages;
        this.page2 = page2;
        this.params = params;
        this.identity = identity;
        this.pageType = pageType;
    }
}
