package com.velbeno.utility.core;

import mq1.c_2;

public final class IocState {
  /**
   * Both values are toString() forms of the interface class and the factory's class.
   */
  public IocState(String iFactory, String factory) {
    this.mInterface = iFactory;
    this.mFactory = factory;
  }
  @c_2("interface")
  public final String mInterface;
  @c_2("factory")
  public final String mFactory;
}
