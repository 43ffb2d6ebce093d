/*
 * Looks up the module name of a continuation's class through reflection, so the same code runs on
 * runtimes with or without java.lang.Module. The three Method handles are resolved once into the
 * static cache. When resolution fails, the shared fallbackInfo marker is cached instead, and every
 * later lookup returns null without retrying. getModuleName then calls getModule on the class,
 * getDescriptor on the module and name on the descriptor, returning null at the first null step.
 */
package app.coroutine;

import java.lang.reflect.Method;

public final class ModuleNameResolver {
    public static final ModuleNameResolver INSTANCE;
    /**
     * Null until the first getModuleName call; afterwards it holds either the resolved methods or
     * fallbackInfo.
     */
    public static ModuleInfoMethods cache;
    /**
     * Compared by identity in getModuleName to mean the lookup is not possible.
     */
    public static final ModuleInfoMethods fallbackInfo = new ModuleInfoMethods(null, null, null);

    static {
        ModuleNameResolver moduleNameResolver = new ModuleNameResolver();
        INSTANCE = moduleNameResolver;
    }

    public static final class ModuleInfoMethods {
        public final Method getModuleMethod;
        public final Method getDescriptorMethod;
        public final Method getNameMethod;

        public ModuleInfoMethods(Method method, Method method2, Method method3) {
            this.getModuleMethod = method;
            this.getDescriptorMethod = method2;
            this.getNameMethod = method3;
        }
    }

    public final ModuleInfoMethods loadModuleInfo(BaseContinuationImpl continuation) {
        try {
            Method getModuleMethod = Class.class.getDeclaredMethod("getModule", new Class[0]);
            // Loads the module types through the continuation's class loader; a missing class or
            // method, or a null loader, throws and lands in the fallback branch.
            Method getDescriptorMethod = continuation.getClass().getClassLoader().loadClass("java.lang.Module").getDeclaredMethod("getDescriptor", new Class[0]);
            Method getNameMethod = continuation.getClass().getClassLoader().loadClass("java.lang.module.ModuleDescriptor").getDeclaredMethod("name", new Class[0]);
            ModuleInfoMethods moduleInfoMethods = new ModuleInfoMethods(getModuleMethod, getDescriptorMethod, getNameMethod);
            cache = moduleInfoMethods;
            return moduleInfoMethods;
        } catch (Exception e) {
            cache = fallbackInfo;
            return fallbackInfo;
        }
    }

    public final String getModuleName(BaseContinuationImpl continuation) {
        try {
            ModuleInfoMethods moduleInfoMethods = cache;
            if (moduleInfoMethods == null) {
                moduleInfoMethods = loadModuleInfo(continuation);
            }
            ModuleInfoMethods m = moduleInfoMethods;
            if (m == fallbackInfo) {
                return null;
            }
            Method getModuleMethod = m.getModuleMethod;
            Object module = getModuleMethod != null ? getModuleMethod.invoke(continuation.getClass(), new Object[0]) : null;
            if (module == null) {
                return null;
            }
            Method getDescriptorMethod = m.getDescriptorMethod;
            Object descriptor = getDescriptorMethod != null ? getDescriptorMethod.invoke(module, new Object[0]) : null;
            // A class in an unnamed module has no descriptor, so its name comes back as null.
            if (descriptor == null) {
                return null;
            }
            Method getNameMethod = m.getNameMethod;
            Object name = getNameMethod != null ? getNameMethod.invoke(descriptor, new Object[0]) : null;
            return name instanceof String ? (String) name : null;
        } catch (Throwable th) {
            // Failures while invoking the methods propagate unchecked instead of turning into
            // null.
            throw sneakyThrow(th);
        }
    }

    // Rethrows the reflection failure unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
