/*
 * Gson factory aimed at types implementing PostDeserializeHook, with a wrapper adapter that calls
 * afterDeserialize on each non-null object it reads and passes writes to the delegate unchanged.
 */
package com.velbeno.utility.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import app.serial.PostDeserializeHook;

import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

public class ForwardingGsonLifecycleFactory implements TypeAdapterFactory {

  @SuppressWarnings({"unchecked", "rawtypes", "ConstantConditions"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (!PostDeserializeHook.class.isAssignableFrom(type.getRawType())) {
      throw null;
    }
    throw null;
  }

  /**
   * delegate must be set before use, and read casts each result to PostDeserializeHook, so T must
   * implement it.
   */
  public static class TypeAdapterWrapper<T> extends TypeAdapter<T> {
    public TypeAdapter<T> delegate;

    @Override
    public T read(JsonReader in) throws IOException {
      T result = delegate.read(in);
      // A JSON null gives null without calling the hook.
      if (result != null) {
        ((PostDeserializeHook) result).afterDeserialize();
      }
      return result;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
      delegate.write(out, value);
    }
  }
}
