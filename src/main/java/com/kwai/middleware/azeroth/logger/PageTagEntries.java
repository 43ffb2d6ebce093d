/*
 * Pairs a page tag with a list of entry maps for entry tag reports. Its builder accepts a whole
 * list through setEntries or collects entries one by one through addEntry. addEntry relies on
 * getOrCreateEntries to make sure a list exists before it appends.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class PageTagEntries {
  public abstract PageTagBase getPageTag();

  public abstract List<Map<String, JsonElement>> getEntries();

  static public PageTagEntriesBuilder builder() {
    // Nothing is preset, unlike CommonParams.builder().
    return new AutoValue_PageTagEntries.Builder();
  }

  public abstract static class PageTagEntriesBuilder {
    public abstract PageTagEntriesBuilder setPageTag(PageTagBase pageTag);

    public abstract PageTagEntriesBuilder setEntries(List<Map<String, JsonElement>> entries);

    public abstract PageTagEntries buildInstance();

    public abstract List<Map<String, JsonElement>> getEntries();

    public PageTagEntries build() {
      return buildInstance();
    }

    // falls back to a new list when the entries cannot be read
    public final List<Map<String, JsonElement>> getOrCreateEntries() {
      List<Map<String, JsonElement>> entries = null;
      try {
        entries = getEntries();
      } catch (Exception ignore) {
      }

      // A read that threw and a read that returned null both end here: a new ArrayList is stored
      // through setEntries and then returned.
      if (entries == null) {
        entries = new ArrayList<>();
        setEntries(entries);
      }

      return entries;
    }

    /**
     * Appends to the list the builder already holds, or to the newly created one. Repeated calls
     * add entries in call order and return this builder for chaining.
     */
    public PageTagEntriesBuilder addEntry(Map<String, JsonElement> entry) {
      List<Map<String, JsonElement>> entries = getOrCreateEntries();
      entries.add(entry);
      return this;
    }
  }
}
