package com.velbeno.utility.gson;

import ac.s;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.serial.PostDeserializeHook;

import nq1.c_2;

import qb3.a;

public class ForwardingGsonLifecycleFactory implements s {

  @SuppressWarnings({"unchecked", "rawtypes", "ConstantConditions"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, a<T> type) {
    if (!PostDeserializeHook.class.isAssignableFrom(type.getRawType())) {
      throw null;
    }
    throw null;
  }

  /**
   * Calls afterDeserialize on each non-null result, so T must implement PostDeserializeHook or the
   * cast fails. Writes pass through unchanged.
   */
  public static class TypeAdapterWrapper<T> extends TypeAdapter<T> {
    public TypeAdapter<T> delegate;

    @Override
    public T read(nq1.a in) {
      T result = delegate.read(in);
      if (result != null) {
        ((PostDeserializeHook) result).afterDeserialize();
      }
      return result;
    }

    @Override
    public void write(c_2 out, T value) {
      delegate.write(out, value);
    }
  }
}
