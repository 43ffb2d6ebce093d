/*
 * Declares a single no-argument callback, afterDeserialize, for implementing classes to run.
 */
package app.serial;

public interface PostDeserializeHook {
   void afterDeserialize();
}
