/*
 * Stand-in, not the app's code: the generated value class behind PageTagEntries of the maker's
 * middleware logger (not served by any registry). It holds what the builder was given.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

final class AutoValue_PageTagEntries extends PageTagEntries {
  private final PageTagBase pageTag;
  private final List<Map<String, JsonElement>> entries;

  AutoValue_PageTagEntries(Builder builder) {
    this.pageTag = builder.pageTag;
    this.entries = builder.entries;
  }

  @Override
  public PageTagBase getPageTag() {
    return pageTag;
  }

  @Override
  public List<Map<String, JsonElement>> getEntries() {
    return entries;
  }

  static final class Builder extends PageTagEntries.PageTagEntriesBuilder {
    PageTagBase pageTag;
    List<Map<String, JsonElement>> entries;

    @Override
    public PageTagEntries.PageTagEntriesBuilder setPageTag(PageTagBase value) {
      this.pageTag = value;
      return this;
    }

    @Override
    public PageTagEntries.PageTagEntriesBuilder setEntries(List<Map<String, JsonElement>> value) {
      this.entries = value;
      return this;
    }

    @Override
    public List<Map<String, JsonElement>> getEntries() {
      return entries;
    }

    @Override
    public PageTagEntries buildInstance() {
      return new AutoValue_PageTagEntries(this);
    }
  }
}
