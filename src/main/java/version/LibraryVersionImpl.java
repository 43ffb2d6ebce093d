/*
 * An immutable name and version pair that rejects null for either field; equals compares against
 * any LibraryVersion, not only this class.
 */
package version;

public final class LibraryVersionImpl extends LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersionImpl(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }

    this.libraryName = libraryName;

    if (version == null) {
      throw new NullPointerException("Null version");
    }

    this.version = version;
  }

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof LibraryVersion)) {
      return false;
    }
    LibraryVersion that = (LibraryVersion) obj;
    return (this.libraryName.equals(that.getLibraryName()))
        && (this.version.equals(that.getVersion()));
  }

  /**
   * Mixes both hashes with the same multiplier, ((1 * 1000003) ^ name hash) * 1000003 ^ version
   * hash, so two instances with equal fields give equal codes.
   */
  @Override
  public int hashCode() {
    int hashCode = 1;
    hashCode *= 1000003;
    hashCode ^= libraryName.hashCode();
    hashCode *= 1000003;
    hashCode ^= version.hashCode();
    return hashCode;
  }

  @Override
  public String toString() {
    // A name n and version v print as LibraryVersion{libraryName=n, version=v}.
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
}
