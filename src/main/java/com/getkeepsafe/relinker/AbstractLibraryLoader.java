/*
 * Supplies the ABI list and name unmapping of a ReLinker library loader, leaving loading itself to
 * subclasses.
 */
package com.getkeepsafe.relinker;

import android.os.Build;
import android.text.TextUtils;

public abstract class AbstractLibraryLoader implements ReLinker.LibraryLoader {

  @Override
  public String[] supportedAbis() {
    String[] abis = Build.SUPPORTED_ABIS;
    if (abis.length > 0) {
      return abis;
    }

    // Reached only when SUPPORTED_ABIS is empty: the primary ABI, then the secondary one if set.
    if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
      return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
    }
    return new String[]{Build.CPU_ABI};
  }

  @Override
  public String unmapLibraryName(String libName) {
    // Remove "lib" prefix and ".so" suffix
    return libName.substring(3, libName.length() - 3);
  }
}
