/*
 * Immutable value describing a page for logging: name, identity, owning activity, co-page flag,
 * container, category, params and type. PageTagBuilder collects these fields, checks that the
 * required ones are set and then creates the instance. equals and hashCode work field by field,
 * and equals reads the other side through PageTagBase getters, so a tag from another
 * implementation with the same values compares equal.
 */
package com.kwai.middleware.azeroth.logger;

import android.app.Activity;

public final class PageTag extends PageTagBase {
  /**
   * pageName and pageIdentity must be non-null, because hashCode and equals call methods on them
   * with no null check. The builder enforces this, but the constructor does not.
   */
  public final String pageName;
  public final String pageIdentity;
  public final Activity activity;
  public final boolean coPage;
  public final String pageContainer;
  public final String category;
  public final String pageParams;
  public final String pageType;

  @Override
  public Activity getActivity() {
    return activity;
  }

  @Override
  public String getPageName() {
    return pageName;
  }

  @Override
  public String getPageIdentity() {
    return pageIdentity;
  }

  @Override
  public boolean isCoPage() {
    return coPage;
  }

  @Override
  public String getPageContainer() {
    return pageContainer;
  }

  @Override
  public String getCategory() {
    return category;
  }

  @Override
  public String getPageParams() {
    return pageParams;
  }

  @Override
  public String getPageType() {
    return pageType;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing the field's hash. A null
    // optional field contributes 0, and coPage contributes 1231 or 1237, the same values
    // Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= pageName.hashCode();
    h *= 1000003;
    h ^= pageIdentity.hashCode();
    h *= 1000003;
    h ^= (activity == null) ? 0 : activity.hashCode();
    h *= 1000003;
    h ^= coPage ? 1231 : 1237;
    h *= 1000003;
    h ^= (pageContainer == null) ? 0 : pageContainer.hashCode();
    h *= 1000003;
    h ^= (category == null) ? 0 : category.hashCode();
    h *= 1000003;
    h ^= (pageParams == null) ? 0 : pageParams.hashCode();
    h *= 1000003;
    h ^= (pageType == null) ? 0 : pageType.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "PageTag{pageName=" + pageName + ", pageIdentity=" + pageIdentity + ", activity=" + activity
        + ", coPage=" + coPage + ", pageContainer=" + pageContainer + ", category=" + category
        + ", pageParams=" + pageParams + ", pageType=" + pageType + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PageTagBase and compares through its getters. activity is compared with equals
    // and is equal when both are null.
    if (o instanceof PageTagBase) {
      PageTagBase that = (PageTagBase) o;
      return pageName.equals(that.getPageName())
          && pageIdentity.equals(that.getPageIdentity())
          && (activity == null ? that.getActivity() == null : activity.equals(that.getActivity()))
          && coPage == that.isCoPage()
          && (pageContainer == null ? that.getPageContainer() == null
              : pageContainer.equals(that.getPageContainer()))
          && (category == null ? that.getCategory() == null : category.equals(that.getCategory()))
          && (pageParams == null ? that.getPageParams() == null : pageParams.equals(that.getPageParams()))
          && (pageType == null ? that.getPageType() == null : pageType.equals(that.getPageType()));
    }
    return false;
  }

  public PageTag(String pageName, String pageIdentity, Activity activity, boolean coPage,
                 String pageContainer, String category,
                 String pageParams, String pageType) {
    this.pageName = pageName;
    this.pageIdentity = pageIdentity;
    this.activity = activity;
    this.coPage = coPage;
    this.pageContainer = pageContainer;
    this.category = category;
    this.pageParams = pageParams;
    this.pageType = pageType;
  }

  /**
   * Mutable builder with public fields. coPage is a boxed Boolean, so a flag that was never set
   * stays null and can be reported as missing.
   */
  public static final class PageTagBuilder extends PageTagBase.PageTagBaseBuilder {
    public String pageName;
    public String pageIdentity;
    public Activity activity;
    public Boolean coPage;
    public String pageContainer;
    public String category;
    public String pageParams;
    public String pageType;

    @Override
    public String getPageIdentity() {
      // Reading a required property before it is set throws instead of returning null.
      if (pageIdentity == null)
        throw new IllegalStateException("Property \"pageIdentity\" has not been set");
      return pageIdentity;
    }

    @Override
    public String getPageName() {
      if (pageName == null)
        throw new IllegalStateException("Property \"pageName\" has not been set");
      return pageName;
    }

    @Override
    public PageTagBase build() {
      // Collects every missing required name before failing. For example, with only pageIdentity
      // set, the message is "Missing required properties: pageName coPage".
      String missing = "";
      if (pageName == null) {
        missing += " pageName";
      }
      if (pageIdentity == null) {
        missing += " pageIdentity";
      }
      if (coPage == null) {
        missing += " coPage";
      }

      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }

      // activity, pageContainer, category, pageParams and pageType are optional and may be null in
      // the result.
      return new PageTag(pageName, pageIdentity, activity, coPage, pageContainer, category,
          pageParams, pageType);
    }

    @Override
    public PageTagBaseBuilder setActivity(Activity activity) {
      this.activity = activity;
      return this;
    }

    @Override
    public PageTagBaseBuilder setCategory(String category) {
      this.category = category;
      return this;
    }

    @Override
    public PageTagBaseBuilder setCoPage(boolean coPage) {
      // The boolean is autoboxed, so any call to this setter marks coPage as set.
      this.coPage = coPage;
      return this;
    }

    @Override
    public PageTagBaseBuilder setPageContainer(String pageContainer) {
      this.pageContainer = pageContainer;
      return this;
    }

    @Override
    public PageTagBaseBuilder setPageIdentity(String pageIdentity) {
      // Null is rejected here, when the value is set, with a NullPointerException rather than
      // being left for build() to report.
      if (pageIdentity == null) {
        throw new NullPointerException("Null pageIdentity");
      }
      this.pageIdentity = pageIdentity;
      return this;
    }

    @Override
    public PageTagBaseBuilder setPageName(String pageName) {
      if (pageName == null) {
        throw new NullPointerException("Null pageName");
      }
      this.pageName = pageName;
      return this;
    }

    @Override
    public PageTagBaseBuilder setPageParams(String pageParams) {
      this.pageParams = pageParams;
      return this;
    }

    @Override
    public PageTagBaseBuilder setPageType(String pageType) {
      this.pageType = pageType;
      return this;
    }
  }
}
