/*
 * Immutable value of four strings, identity, page, params and pageType, with value-based equality
 * and a null-checking builder. The Builder's setters reject null at once and its build() reports
 * every property still unset; equals and hashCode both use all four fields, so packages with the
 * same strings act as the same map key.
 */
package app.route2;

import java.util.Objects;

public final class UrlPackage extends UrlPackageBase {
  public final String identity;
  public final String page;
  public final String params;
  public final String pageType;

  @Override
  public String identity() {
    return identity;
  }

  @Override
  public String page() {
    return page;
  }

  @Override
  public String pageType() {
    return pageType;
  }

  @Override
  public String params() {
    return params;
  }

  @Override
  public int hashCode() {
    // Each step XORs in one field's hash and multiplies by 1000003, so field order changes the
    // result; it reads the same four fields as equals, keeping equal objects' hashes equal.
    return (((identity.hashCode() ^ 1000003) * 1000003 ^ page.hashCode()) * 1000003
        ^ params.hashCode()) * 1000003 ^ pageType.hashCode();
  }

  @Override
  public String toString() {
    return "UrlPackage{identity=" + identity + ", page=" + page + ", params=" + params
        + ", pageType=" + pageType + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any UrlPackageBase, not only UrlPackage, and compares through the accessors, so
    // another subclass holding the same four values counts as equal.
    if (o instanceof UrlPackageBase) {
      UrlPackageBase that = (UrlPackageBase) o;
      return identity.equals(that.identity())
          && page.equals(that.page())
          && params.equals(that.params())
          && pageType.equals(that.pageType());
    }
    return false;
  }

  public UrlPackage(String identity, String page, String params, String pageType) {
    this.identity = identity;
    this.page = page;
    this.params = params;
    this.pageType = pageType;
  }

  public static final class Builder extends UrlPackageBase.BaseBuilder {
    public String identity;
    public String page;
    public String params;
    public String pageType;

    @Override
    public UrlPackageBase build() {
      // Collects a space-separated list of unset properties; with identity and pageType unset the
      // message is "Missing required properties: identity pageType".
      String missing;
      if (identity == null) {
        missing = " identity";
      } else {
        missing = "";
      }
      if (page == null) {
        missing = missing + " page";
      }
      if (params == null) {
        missing = missing + " params";
      }
      if (pageType == null) {
        missing = missing + " pageType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new UrlPackage(identity, page, params, pageType);
    }

    @Override
    public BaseBuilder identity(String identity) {
      // Null is rejected here, so build() can only find a property missing if its setter was never
      // called.
      Objects.requireNonNull(identity, "Null identity");
      this.identity = identity;
      return this;
    }

    @Override
    public BaseBuilder page(String page) {
      Objects.requireNonNull(page, "Null page");
      this.page = page;
      return this;
    }

    @Override
    public BaseBuilder pageType(String pageType) {
      Objects.requireNonNull(pageType, "Null pageType");
      this.pageType = pageType;
      return this;
    }

    @Override
    public BaseBuilder params(String params) {
      Objects.requireNonNull(params, "Null params");
      this.params = params;
      return this;
    }
  }
}
