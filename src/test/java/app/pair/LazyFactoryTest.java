/*
 * Checks that a lazy value made by LazyFactory.create runs its initializer only on the first
 * getValue and keeps that result, and that an initializer which throws leaves the value
 * uninitialized so the next getValue runs it again. A counter inside each initializer records how
 * many times it ran.
 */
package app.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LazyFactoryTest {

    @Test
    public void createRunsTheInitializerOnceOnFirstGet() {
        AtomicInteger runs = new AtomicInteger();
        // The counter puts the run number into the result, so a second run would show up as
        // value2.
        Lazy<String> lazy = LazyFactory.create(() -> "value" + runs.incrementAndGet());

        assertFalse(lazy.isInitialized());
        assertEquals(0, runs.get());
        assertEquals("value1", lazy.getValue());
        assertEquals("value1", lazy.getValue());
        assertEquals(1, runs.get());
        assertTrue(lazy.isInitialized());
    }

    @Test
    public void aThrowingInitializerRunsAgainOnTheNextGet() {
        AtomicInteger runs = new AtomicInteger();
        Lazy<String> lazy = LazyFactory.create(() -> {
            if (runs.incrementAndGet() == 1) {
                throw new IllegalStateException("first run fails");
            }
            return "second";
        });

        try {
            lazy.getValue();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertFalse(lazy.isInitialized());
        assertEquals("second", lazy.getValue());
    }
}
