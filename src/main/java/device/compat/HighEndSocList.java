/*
 * Checks the device's board platform against a fixed list of chip names.
 */
package device.compat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HighEndSocList {
  public static List<String> socs = new ArrayList<>();
  static {
    // Arrays.asList yields a fixed-size list, so adding or removing entries later throws
    // UnsupportedOperationException; it replaces the empty list the field starts with.
    socs = Arrays.asList(new String[] {
        "kona",
  "mt6885",
  "kirin990",
  "msmnile",
  "kirin985",
  "sdm845",
  "kirin820",
  "kirin980",
  "mt6873",
  "lito",
  "kirin810",
  "kirin970",
  "msm8998",
  "erdv980",
  "mt6785",
  "hi3660",
  "mt6768",
  "sm6150",
  "mt6799",
  "mt6779",
  "sdm710",
  "sdm660",
  "kirin710",
  "mt6771",
  "trinket",
  "universal9820",
  "mt6853",
  "erdv880",
  "exynos5",
  "universal9810",
  "atoll",
  "universal980",
  "universal9611"
    });
  }
  
  /**
   * Exact, case-sensitive match; a null platform yields false.
   */
  public static boolean isListedSoc() {
     String soc =  device.DeviceUtils.getBoardPlatform();
     return socs.contains(soc);
  }
}
