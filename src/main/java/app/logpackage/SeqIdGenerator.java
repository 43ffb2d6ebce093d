/*
 * Keeps a per-type sequence counter in memory and persists it in the "logging_SeqId" preferences.
 * The constructor loads the counter of each type listed under "key_custom_types". nextSeqId bumps
 * one type's counter and writes all counters back at once.
 */
package app.logpackage;

import android.content.Context;

import app.prefs2.BundlePreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.log4.Tracer;
import app.pair.Lazy;
import app.pair.LazyFactory;

public final class SeqIdGenerator {
  /**
   * Set when a type gets its first id, so the next save also rewrites the stored type set;
   * saveSeqIds clears it.
   */
  public boolean dirty;
  public final Context context;
  public final Map<String, Long> seqIds;
  public final Lazy prefsLazy;

  public final BundlePreferences getPrefs() {
    return (BundlePreferences) prefsLazy.getValue();
  }

  /**
   * A missing or empty type set leaves the map empty; a listed type with no stored counter reads
   * as 0.
   */
  public final void loadSeqIds() {
    Set<String> customTypes = getPrefs().getStringSet("key_custom_types", null);

    long seqId = 0;
    if (customTypes == null || customTypes.isEmpty()) return;

    for (String customType : customTypes) {
      seqId = getPrefs().getLong(customType, 0L);
      seqIds.put(customType, seqId);
    }

  }

  public SeqIdGenerator(Context context) {
    this.context = context;
    seqIds = new HashMap();
    prefsLazy = LazyFactory.lazy(() -> BundlePreferences.obtain(this.context, "logging_SeqId"));
    Tracer.beginSection("SeqIdGenerator");
    loadSeqIds();
    Tracer.endSection("SeqIdGenerator");
  }

  /**
   * A null or empty type returns 0 and is not stored. Example: stored 4 returns 5; an unseen type
   * returns 1 and sets dirty.
   */
  public final long nextSeqId(String customType) {
    if (customType == null || customType.length() == 0) return 0L;
    Long it = seqIds.get(customType);
    long seqId = (it != null ? it : 0L) + 1L;
    seqIds.put(customType, seqId);
    // a new type has to be added to the stored key set
    if (seqId == 1L) dirty = true;
    saveSeqIds();
    return seqId;
  }

  public final void saveSeqIds() {
    BundlePreferences.BundleEditor editor = getPrefs().edit();
    if (dirty) {
      editor.putStringSet("key_custom_types", seqIds.keySet());
      dirty = false;
    }
    // Every counter is written on each save, not just the one that changed.
    for (Map.Entry seqId : seqIds.entrySet()) {
      String taskId = (String) seqId.getKey();
      long id = ((Number) seqId.getValue()).longValue();
      editor.putLong(taskId, id);
    }
    editor.apply();
  }

}
