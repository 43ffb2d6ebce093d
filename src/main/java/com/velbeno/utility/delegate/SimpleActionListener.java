/*
 * Callback with three outcomes: success, cancellation, or failure with a code and message.
 */
package com.velbeno.utility.delegate;

public interface SimpleActionListener {
  void onSuccess();
  void onCancel();
  void onFail(int errorCode, String strMsg);
}
