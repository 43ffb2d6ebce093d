package com.velbeno.utility.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import nq1.a;
import nq1.b_2;
import nq1.c_2;

/**
 * Strings "0" and "1" map to false and true. Other strings go through Boolean.parseBoolean, so
 * anything but case-insensitive "true" is false. JSON null gives null.
 */
public class StringBooleanTypeAdapter extends TypeAdapter<Boolean> {
  @Override
  public Boolean read(a in) {
    if (in.S() == b_2.NULL) {
      in.J();
      return null;
    }
    if(in.S() == b_2.STRING) {
      String str = in.M();
      if ("0".equals(str)) {
        return false;
      } else if ("1".equals(str)) {
        return true;
      } else {
        return Boolean.parseBoolean(str);
      }
    } else if (in.S() == b_2.NUMBER){
      return in.y() == 1;
    } else {
      return in.w();
    }
  }

  @Override
  public void write(c_2 out, Boolean value) {
    TypeAdapters.c.write(out, value);
  }
}
