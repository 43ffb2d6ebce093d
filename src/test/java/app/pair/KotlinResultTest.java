package app.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class KotlinResultTest {

    @Test
    public void aFailureCarriesItsExceptionAndASuccessItsValue() {
        IOException error = new IOException("read failed");
        Object failed = KotlinResult.constructor_impl(ExceptionsKt.createFailure(error));
        Object succeeded = KotlinResult.constructor_impl("body");

        assertTrue(KotlinResult.isFailure_impl(failed));
        assertSame(error, KotlinResult.exceptionOrNull_impl(failed));
        assertFalse(KotlinResult.isFailure_impl(succeeded));
        assertNull(KotlinResult.exceptionOrNull_impl(succeeded));
        assertEquals("body", succeeded);
    }
}
