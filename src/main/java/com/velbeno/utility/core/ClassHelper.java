/*
 * Static predicates that classify a Class object by identity against primitive and boxed types;
 * InstanceManager uses them to pick a zero-like value for a return type.
 */
package com.velbeno.utility.core;

public class ClassHelper {
  private ClassHelper() {
  }

  public static boolean isFloatingPoint(Class<?> type) {
    return (type == float.class) || (type == double.class)
        || (type == Float.class) || (type == Double.class);
  }

  public static boolean isInteger(Class<?> type) {
    // char and Character count as integer types here; matching is by exact identity, so any other
    // Number class, such as BigInteger, gives false.
    return (type == byte.class) || (type == char.class) || (type == short.class)
        || (type == int.class) || (type == long.class)
        || (type == Byte.class) || (type == Character.class) || (type == Short.class)
        || (type == Integer.class) || (type == Long.class);
  }

  public static boolean isString(Class<?> type) {
    return type == String.class;
  }

  public static boolean isBoolean(Class<?> type) {
    return (type == boolean.class) || (type == Boolean.class);
  }

  public static boolean isNumber(Class<?> type) {
    return isInteger(type) || isFloatingPoint(type);
  }

  public static boolean isVoid(Class<?> type) {
    return (type == void.class) || (type == Void.class);
  }
}
