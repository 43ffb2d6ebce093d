/*
 * Stages reported to a safe-mode listener; SafeModeGate.runCheck passes ON_ENTRY.
 */
package app.info;

public enum CheckStage {
    ON_ENTRY,
    ON_FIXED;
}
