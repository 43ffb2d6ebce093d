package app.reflect2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import guard.ExceptionGuard;

public class ReflectionHelper {

  /**
   * Returns null when the guard disables this class, when the class is absent, or on any other
   * failure. Only unexpected failures are reported.
   */
  public static Class<?> findClass(String className) {
    if (ExceptionGuard.isDisabled(ReflectionHelper.class)) {
      return null;
    } else {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException ignored) {
      } catch (Throwable throwable) {
        ExceptionGuard.reportException(throwable, ReflectionHelper.class);
      }
      return null;
    }
  }

  /**
   * getMethod sees public methods only, inherited ones included. A missing method gives null
   * without a report.
   */
  public static Method findMethod(Class<?> classType, String methodName, Class<?>... paramTypes) {
    if (ExceptionGuard.isDisabled(ReflectionHelper.class)) {
      return null;
    } else {
      try {
        return classType.getMethod(methodName, paramTypes);
      } catch (NoSuchMethodException ignored) {
      } catch (Throwable throwable) {
        ExceptionGuard.reportException(throwable, ReflectionHelper.class);
      }
      return null;
    }
  }

  public static Object invokeMethod(Class<?> classType, Method method, Object instance, Object... params) {
    if (ExceptionGuard.isDisabled(ReflectionHelper.class)) {
      return null;
    } else {
      try {
        Object castObject;

        if (instance != null) {
          // A wrong-typed instance fails here with ClassCastException, which is reported. A null
          // instance passes through for static methods.
          castObject = classType.cast(instance);
        } else {
          castObject = instance;
        }

        try {
          // Exceptions thrown by the target are swallowed, so null means a void method, a null
          // return or a failure.
          return method.invoke(castObject, params);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
      } catch (Throwable throwable) {
        ExceptionGuard.reportException(throwable, ReflectionHelper.class);
      }
      return null;
    }
  }

  /**
   * Calls a static no-argument method by name, whatever its visibility. Unlike the lookups above,
   * a missing class or method, or an exception from the method, is thrown, so callers can tell a
   * failure from a null result.
   */
  public static Object load(String className, String methodName) {
    try {
      Method method = Class.forName(className).getDeclaredMethod(methodName);
      method.setAccessible(true);
      return method.invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(className + "." + methodName, e);
    }
  }

  /**
   * Reads a field declared on the target's class or a superclass, whatever its visibility; null
   * when the target is null, the field is absent or cannot be read.
   */
  public static Object getField(Object target, String fieldName) {
    return target == null ? null : getField(target.getClass(), target, fieldName, null);
  }

  public static Object getField(Class<?> type, Object target, String fieldName, Object defaultValue) {
    try {
      Field field = findField(type, fieldName);
      if (field != null) {
        return field.get(target);
      }
    } catch (Throwable ignored) {
    }
    return defaultValue;
  }

  /**
   * Writes a field found as getField finds it; does nothing when it is absent or cannot be
   * written.
   */
  public static void setField(Object target, String fieldName, Object value) {
    try {
      Field field = findField(target.getClass(), fieldName);
      if (field != null) {
        field.set(target, value);
      }
    } catch (Throwable ignored) {
    }
  }

  private static Field findField(Class<?> type, String fieldName) {
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (field.getName().equals(fieldName)) {
          field.setAccessible(true);
          return field;
        }
      }
    }
    return null;
  }

  /**
   * Calls a method declared on type or a superclass, whatever its visibility; defaultValue when
   * it is absent or the call fails.
   */
  public static Object invokeMethod(Class<?> type, Object target, String methodName,
      Class<?>[] paramTypes, Object[] args, Object defaultValue) {
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      try {
        Method method = c.getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
      } catch (NoSuchMethodException ignored) {
      } catch (Throwable throwable) {
        return defaultValue;
      }
    }
    return defaultValue;
  }
}
