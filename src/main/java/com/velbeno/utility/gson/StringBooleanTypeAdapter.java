/*
 * Reads booleans leniently from JSON strings, numbers or literals, and writes them with Gson's
 * standard boolean adapter.
 */
package com.velbeno.utility.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringBooleanTypeAdapter extends TypeAdapter<Boolean> {
  @Override
  public Boolean read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // For strings, "0" is false and "1" is true; anything else goes to Boolean.parseBoolean, so
    // "TRUE" gives true and "yes" gives false.
    if(in.peek() == JsonToken.STRING) {
      String str = in.nextString();
      if ("0".equals(str)) {
        return false;
      } else if ("1".equals(str)) {
        return true;
      } else {
        return Boolean.parseBoolean(str);
      }
    } else if (in.peek() == JsonToken.NUMBER){
      // Only the number 1 counts as true; nextInt throws on non-integral numbers such as 1.5.
      return in.nextInt() == 1;
    } else {
      return in.nextBoolean();
    }
  }

  @Override
  public void write(JsonWriter out, Boolean value) throws IOException {
    TypeAdapters.BOOLEAN.write(out, value);
  }
}
