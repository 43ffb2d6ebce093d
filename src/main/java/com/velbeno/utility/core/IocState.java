/*
 * Pair of interface and factory class descriptions, which Gson serializes under the keys interface
 * and factory.
 */
package com.velbeno.utility.core;

import com.google.gson.annotations.SerializedName;

public final class IocState {
  public IocState(String iFactory, String factory) {
    this.mInterface = iFactory;
    this.mFactory = factory;
  }
  @SerializedName("interface")
  public final String mInterface;
  @SerializedName("factory")
  public final String mFactory;
}
