/*
 * Stand-in, not the app's code: the page tag type of the maker's middleware logger (not served by
 * any registry); PageTag in the app is its value class.
 */
package com.kwai.middleware.azeroth.logger;

import android.app.Activity;

/**
 * Abstract page tag with a matching abstract builder; builder() returns a PageTag.PageTagBuilder,
 * and buildWithActivity sets the activity before building, replacing any set earlier.
 */
public abstract class PageTagBase {
  public abstract Activity getActivity();

  public abstract String getPageName();

  public abstract String getPageIdentity();

  public abstract boolean isCoPage();

  public abstract String getPageContainer();

  public abstract String getCategory();

  public abstract String getPageParams();

  public abstract String getPageType();

  public static PageTagBaseBuilder builder() {
    return new PageTag.PageTagBuilder();
  }

  public abstract static class PageTagBaseBuilder {
    public abstract PageTagBaseBuilder setActivity(Activity activity);

    public abstract PageTagBaseBuilder setCategory(String category);

    public abstract PageTagBaseBuilder setCoPage(boolean coPage);

    public abstract PageTagBaseBuilder setPageContainer(String pageContainer);

    public abstract PageTagBaseBuilder setPageIdentity(String pageIdentity);

    public abstract PageTagBaseBuilder setPageName(String pageName);

    public abstract PageTagBaseBuilder setPageParams(String pageParams);

    public abstract PageTagBaseBuilder setPageType(String pageType);

    public abstract String getPageIdentity();

    public abstract String getPageName();

    public abstract PageTagBase build();

    public PageTagBase buildWithActivity(Activity activity) {
      setActivity(activity);
      return build();
    }
  }
}
