package com.velbeno.utility.gson;

import ac.s;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import qb3.a;

public class ForwardingGsonLifecycleFactory$1 implements s {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, a<T> type) {
    return null;
  }
}
