/*
 * Reflection helpers that load classes by name, find fields and methods declared on a class or any
 * of its superclasses, make them accessible, and read field values. Each search climbs
 * getSuperclass() until a match is found or the chain ends at null, then throws
 * NoSuchFieldException or NoSuchMethodException. getFieldValue converts every failure into an
 * unchecked exception through asRuntimeException. wrapperToPrimitive is an independent lookup
 * table.
 */
package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ReflectUtils {
    /**
     * Holds 16 entries: each of the eight wrapper classes maps to its primitive type and each
     * primitive maps to itself. For example, both Integer.class and int.class give int, while Void
     * and any other class give null.
     */
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        HashMap<Class<?>, Class<?>> map = new HashMap<>();
        map.put(Boolean.class, Boolean.TYPE);
        map.put(Byte.class, Byte.TYPE);
        map.put(Character.class, Character.TYPE);
        map.put(Short.class, Short.TYPE);
        map.put(Integer.class, Integer.TYPE);
        map.put(Float.class, Float.TYPE);
        map.put(Long.class, Long.TYPE);
        map.put(Double.class, Double.TYPE);
        map.put(Boolean.TYPE, Boolean.TYPE);
        Class byteType = Byte.TYPE;
        map.put(byteType, byteType);
        Class charType = Character.TYPE;
        map.put(charType, charType);
        Class shortType = Short.TYPE;
        map.put(shortType, shortType);
        Class intType = Integer.TYPE;
        map.put(intType, intType);
        Class floatType = Float.TYPE;
        map.put(floatType, floatType);
        Class longType = Long.TYPE;
        map.put(longType, longType);
        Class doubleType = Double.TYPE;
        map.put(doubleType, doubleType);
        wrapperToPrimitive = map;
    }

    /**
     * Only a missing class becomes null; other failures from Class.forName, such as errors during
     * class initialization, still propagate.
     */
    public static final Class<?> classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Runtime exceptions, including NullPointerException, pass through unchanged so callers see
     * the original type; checked exceptions and Errors are wrapped with the original as cause.
     */
    public static final RuntimeException asRuntimeException(Throwable th) {
        if (th instanceof RuntimeException) {
            return (RuntimeException) th;
        }
        return new RuntimeException(th);
    }

    // Searches the class and its superclasses for a declared field.
    public static final Field findDeclaredField(Class<?> cls, String str) throws NoSuchFieldException {
        // Trace for a field declared on superclass B of A: the lookup on A fails and current
        // becomes B, the lookup on B succeeds, and the next pass returns it. Fields declared only
        // on interfaces are never visited.
        Class current = cls;
        Field field = null;
        while (true) {
            if (field == null) {
                try {
                    Field declaredField = current.getDeclaredField(str);
                    declaredField.setAccessible(true);
                    field = declaredField;
                } catch (NoSuchFieldException e) {
                    current = current.getSuperclass();
                }
                // When no class up to Object declares the name, getSuperclass() returns null and a
                // NoSuchFieldException without a message is thrown.
                if (current == null) {
                    throw new NoSuchFieldException();
                }
            } else {
                field.setAccessible(true);
                return field;
            }
        }
    }

    /**
     * The search starts at the object's runtime class, so a null obj fails with a
     * NullPointerException from getClass(). The unchecked cast to T can surface as a
     * ClassCastException at the caller's assignment.
     */
    public static final <T> T getFieldValue(Object obj, String str) {
        try {
            return getFieldValueFrom(obj.getClass(), obj, str);
        } catch (Throwable th) {
            throw asRuntimeException(th);
        }
    }

    /**
     * Parameter types must match the declared ones exactly. Methods that exist only as interface
     * defaults are not found, because only superclasses are walked.
     */
    public static final Method findDeclaredMethod(Class<?> cls, String str, Class<?>... clsArr) throws NoSuchMethodException {
        Class current = cls;
        while (current != null) {
            try {
                Method declaredMethod = current.getDeclaredMethod(str, clsArr);
                if (!declaredMethod.isAccessible()) {
                    declaredMethod.setAccessible(true);
                }
                return declaredMethod;
            } catch (NoSuchMethodException e) {
                current = current.getSuperclass();
            }
        }
        // The message names the method, the parameter list and the class where the search started.
        throw new NoSuchMethodException("Method " + str + " with parameters " + Arrays.asList(clsArr) + " not found in " + cls);
    }

    /**
     * Walks the hierarchy like findDeclaredField, then reads the value. For static fields obj is
     * ignored and may be null, and primitive values come back boxed.
     */
    public static final <T> T getFieldValueFrom(Class<?> cls, Object obj, String str) throws IllegalAccessException, NoSuchFieldException {
        Class current = cls;
        Field field = null;
        while (true) {
            if (field == null) {
                try {
                    Field declaredField = current.getDeclaredField(str);
                    declaredField.setAccessible(true);
                    field = declaredField;
                } catch (NoSuchFieldException e) {
                    current = current.getSuperclass();
                }
                if (current == null) {
                    throw new NoSuchFieldException();
                }
            } else {
                field.setAccessible(true);
                Object value = field.get(obj);
                return (T) value;
            }
        }
    }
}
