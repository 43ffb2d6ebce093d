/*
 * Enumerates three AVC profiles, each carrying a fixed int code, 0 to 2.
 */
package app.benchmark;

public enum AvcProfile {
  BASELINE(0),
  MAIN(1),
  HIGH(2);

  public int value;

  public int getValue() {
    return value;
  }

  AvcProfile(int value) {
    this.value = value;
  }
}
