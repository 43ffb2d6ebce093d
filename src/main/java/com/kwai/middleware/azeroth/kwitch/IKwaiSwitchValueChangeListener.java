/*
 * Callback that receives a switch key together with its new value, typed by T.
 */
package com.kwai.middleware.azeroth.kwitch;

public interface IKwaiSwitchValueChangeListener<T> {
  void onChanged(String switchKey, T newValue);
}
