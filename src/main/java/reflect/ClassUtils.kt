package reflect

import runtime.ClassHolder
import app.reflect.ClassInfo

/**
 * Returns the [Class] corresponding to the given [ClassInfo] instance.
 */
val <T: Any> ClassInfo<T>.javaClass: Class<T>
    get() = (this as ClassHolder).heldClass as Class<T>

/**
 * Returns the [Class] object corresponding to the given [ClassInfo] instance,
 * or the corresponding wrapper class if the Kotlin class represents a primitive type. */
val <T: Any> ClassInfo<T>.javaObjectType: Class<T>
    get() {
        // Throws ClassCastException when the receiver is not a ClassHolder.
        val clazz = (this as ClassHolder).heldClass as Class<*>
        // Non-primitive classes are returned unchanged.
        if (!clazz.isPrimitive) {
            return clazz as Class<T>
        }

        val name = clazz.name
        // Primitives map to their boxed class by name, for example "int" to java.lang.Integer and
        // "void" to Void.
        val newPClazz =
            when (name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> clazz
            }
        return newPClazz as Class<T>
    }
