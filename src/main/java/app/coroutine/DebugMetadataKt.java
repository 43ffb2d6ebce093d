/*
 * Builds a StackTraceElement for a suspended continuation from its DebugMetadata annotation and
 * its generated label field. getStackTraceElement reads the annotation, rejects newer metadata
 * versions, maps the label to a line number, and prefixes the class name with the module name when
 * ModuleNameResolver finds one.
 */
package app.coroutine;

import java.lang.reflect.Field;

public final class DebugMetadataKt {
    public static final DebugMetadata getDebugMetadataAnnotation(BaseContinuationImpl continuation) {
        return (DebugMetadata) continuation.getClass().getAnnotation(DebugMetadata.class);
    }

    // Reads the generated "label" field reflectively; -1 when it cannot be read.
    public static final int getLabel(BaseContinuationImpl continuation) {
        try {
            Field field = continuation.getClass().getDeclaredField("label");
            field.setAccessible(true);
            Object value = field.get(continuation);
            Integer num = value instanceof Integer ? (Integer) value : null;
            // The stored value is one past the index: a field value of 3 gives 2, which later
            // indexes lineNumbers; a non-Integer value counts as 0 and gives -1.
            return (num != null ? num.intValue() : 0) - 1;
        } catch (Exception e) {
            return -1;
        }
    }

    public static final StackTraceElement getStackTraceElement(BaseContinuationImpl continuation) {
        int codePointer;
        DebugMetadata metadata = getDebugMetadataAnnotation(continuation);
        // A class without the annotation yields null rather than a partial element.
        if (metadata == null) {
            return null;
        }
        checkDebugMetadataVersion(1, metadata.version());
        int label = getLabel(continuation);
        // A negative label uses -1 as the line; with a field value of 2, getLabel returns 1 and
        // the line is lineNumbers()[1].
        if (label < 0) {
            codePointer = -1;
        } else {
            codePointer = metadata.lineNumbers()[label];
        }
        String moduleName = ModuleNameResolver.INSTANCE.getModuleName(continuation);
        // With module "m", the class name is written as "m/" followed by the class name.
        return new StackTraceElement(moduleName == null ? metadata.className() : moduleName + "/" + metadata.className(), metadata.methodName(), metadata.fileName(), codePointer);
    }

    public static final void checkDebugMetadataVersion(int expected, int actual) {
        // Only newer versions fail; equal or older ones pass.
        if (actual > expected) {
            throw new IllegalStateException(("Debug metadata version mismatch. Expected: " + expected + ", got " + actual + ". Please update the Kotlin standard library.").toString());
        }
    }
}
