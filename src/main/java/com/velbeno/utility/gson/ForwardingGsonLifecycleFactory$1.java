/*
 * Declines every type: returning null from create tells Gson to try the next registered factory.
 */
package com.velbeno.utility.gson;

import com.google.gson.TypeAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.reflect.TypeToken;

public class ForwardingGsonLifecycleFactory$1 implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    return null;
  }
}
