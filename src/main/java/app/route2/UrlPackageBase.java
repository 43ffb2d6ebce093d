/*
 * Abstract shape of a url package and its builder; newBuilder hands out the UrlPackage
 * implementation.
 */
package app.route2;

import app.common.Preconditions;

public abstract class UrlPackageBase {
  public abstract String identity();

  public abstract String page();

  public abstract String params();

  public abstract String pageType();

  public static BaseBuilder newBuilder() {
    // pageType defaults to NATIVE and params to empty, so only identity and page must be set
    // before build().
    return new UrlPackage.Builder().pageType("NATIVE").params("");
  }

  public abstract static class BaseBuilder {
    public abstract BaseBuilder identity(String identity);

    public abstract BaseBuilder page(String page);

    public abstract BaseBuilder params(String params);

    public abstract BaseBuilder pageType(String pageType);

    public abstract UrlPackageBase build();

    /**
     * Adds to build()'s null checks a non-empty check on page and identity; params may stay empty.
     */
    public UrlPackageBase buildChecked() {
      UrlPackageBase model = build();
      Preconditions.checkNotEmpty(model.page());
      Preconditions.checkNotEmpty(model.identity());
      return model;
    }
  }
}
