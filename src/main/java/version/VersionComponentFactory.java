/*
 * Wraps a LibraryVersion into an lb.c_2 value in one of two ways. The first uses fixed strings
 * directly. The second uses a builder whose factory takes a Context from the container and asks an
 * Extractor for the version string.
 */
package version;

import android.content.Context;

import lb.p;

public class VersionComponentFactory {
  public interface Extractor<T> {

    String extract(T t);
  }

  public static lb.c_2<?> createVersionComponent(String libraryName, String version) {
    return lb.c_2.g(
        LibraryVersion.create(libraryName, version),
        LibraryVersion.class);
  }

  public static lb.c_2<?> createComponent(
      String libraryName, Extractor<Context> extractor) {
    lb.c_2.b_2<LibraryVersion> builder =
        lb.c_2.h(LibraryVersion.class);
    builder.a(p.i(Context.class));
    builder.e(container -> createFromContext(libraryName, extractor, container));

    return builder.c();
  }

  /**
   * The library name is fixed when the component is built; only the version comes from the
   * container's Context.
   */
  public static LibraryVersion createFromContext(
      String libraryName, Extractor<Context> extractor, lb.d container) {
    Context context = container.a(Context.class);
    return LibraryVersion.create(libraryName, extractor.extract(context));
  }
}
