/*
 * Checks when a host's hit and miss counts mark it unreliable.
 */
package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class CountCacheTest {

  @After
  public void clear() {
    // The counts are static, so each test clears them.
    CountCache.clearAll();
  }

  @Test
  public void ratioCountsHitsAgainstHitsPlusMisses() {
    for (int i = 0; i < 6; i++) {
      CountCache.incrementHitCount("cdn.example");
    }
    // 6 hits and 4 misses make 10 events with a hit ratio of 0.6, which counts as reliable.
    CountCache.missCounts.put("cdn.example", 4);
    assertFalse(CountCache.isUnreliable("cdn.example"));

    CountCache.missCounts.put("cdn.example", 7);
    // 6 hits and 7 misses give a ratio of about 0.46, which counts as unreliable.
    assertTrue(CountCache.isUnreliable("cdn.example"));
  }

  @Test
  public void fewerThanTenEventsAreUnreliable() {
    // 9 misses and no hits: fewer than ten events.
    CountCache.missCounts.put("cdn.example", 9);
    assertTrue(CountCache.isUnreliable("cdn.example"));
  }
}
