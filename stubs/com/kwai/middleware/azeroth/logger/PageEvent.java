/*
 * Stand-in, not the app's code: a page show of the maker's middleware logger (not served by any
 * registry), as an H5 page reports it.
 */
package com.kwai.middleware.azeroth.logger;

/**
 * Page show record whose public final fields are copied once from PageEventBuilder; build performs
 * no checks, so unset strings stay null, timeCost stays 0 and coPage false, and there is no way
 * back to a builder.
 */
public final class PageEvent {
  public final String eventId;
  public final String page;
  public final String identity;
  public final String actionType;
  public final String status;
  public final String pageType;
  public final long timeCost;
  public final String params;
  public final String contentPackage;
  public final boolean coPage;
  public final String category;
  public final CommonParams commonParams;

  PageEvent(PageEventBuilder builder) {
    this.eventId = builder.eventId;
    this.page = builder.page;
    this.identity = builder.identity;
    this.actionType = builder.actionType;
    this.status = builder.status;
    this.pageType = builder.pageType;
    this.timeCost = builder.timeCost;
    this.params = builder.params;
    this.contentPackage = builder.contentPackage;
    this.coPage = builder.coPage;
    this.category = builder.category;
    this.commonParams = builder.commonParams;
  }

  public static PageEventBuilder builder() {
    return new PageEventBuilder();
  }

  public static final class PageEventBuilder {
    String eventId;
    String page;
    String identity;
    String actionType;
    String status;
    String pageType;
    long timeCost;
    String params;
    String contentPackage;
    boolean coPage;
    String category;
    CommonParams commonParams;

    public PageEventBuilder setEventId(String eventId) {
      this.eventId = eventId;
      return this;
    }

    public PageEventBuilder setPage(String page) {
      this.page = page;
      return this;
    }

    public PageEventBuilder setIdentity(String identity) {
      this.identity = identity;
      return this;
    }

    public PageEventBuilder setActionType(String actionType) {
      this.actionType = actionType;
      return this;
    }

    public PageEventBuilder setStatus(String status) {
      this.status = status;
      return this;
    }

    public PageEventBuilder setPageType(String pageType) {
      this.pageType = pageType;
      return this;
    }

    public PageEventBuilder setTimeCost(long timeCost) {
      this.timeCost = timeCost;
      return this;
    }

    public PageEventBuilder setParams(String params) {
      this.params = params;
      return this;
    }

    public PageEventBuilder setContentPackage(String contentPackage) {
      this.contentPackage = contentPackage;
      return this;
    }

    public PageEventBuilder setCoPage(boolean coPage) {
      this.coPage = coPage;
      return this;
    }

    public PageEventBuilder setCategory(String category) {
      this.category = category;
      return this;
    }

    public PageEventBuilder setCommonParams(CommonParams commonParams) {
      this.commonParams = commonParams;
      return this;
    }

    public PageEvent build() {
      return new PageEvent(this);
    }
  }
}
