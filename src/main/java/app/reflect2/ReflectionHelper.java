package app.reflect2;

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
}
