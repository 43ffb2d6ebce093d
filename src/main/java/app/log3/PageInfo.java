/*
 * Page contract: enter, loaded-with-direction and leave callbacks, plus getters that identify the
 * page and its parameters.
 */
package app.log3;

public interface PageInfo {
    void onPageEnter();

    void onPageLoaded(int direction);

    void onPageLeave();

    public int getCategory();

    public int getPage();

    public String getPage2();

    public String getSubPages();

    public String getIdentity();

    public String getPageParams();
}
