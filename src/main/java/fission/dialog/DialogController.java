/*
 * Closing contract; in the red packet popup, the flag decides whether the close gets logged.
 */
package fission.dialog;

public interface DialogController {
   void dismiss(boolean fromUser);
}
