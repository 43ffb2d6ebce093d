/*
 * A shared, stateless SqlFunction that passes the Throwable it receives to LogDatabase.rethrow.
 */
package app.store.log;

public final class ThrowingErrorHandler implements LogDatabase.SqlFunction {
   public static final ThrowingErrorHandler instance = new ThrowingErrorHandler();

   @Override
   public final Object apply(Object error) {
       // rethrow never returns normally
       LogDatabase.rethrow((Throwable) error);
       throw null;
    }
}
