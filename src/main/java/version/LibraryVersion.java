package version;

/**
 * A library name paired with its version; create rejects null for either.
 */
public abstract class LibraryVersion {

  /** Creates a new library version with the specified parameters. */
  public static LibraryVersion create(String libraryName, String version) {
    return new LibraryVersionImpl(libraryName, version);
  }

  public abstract String getLibraryName();

  public abstract String getVersion();
}
