/*
 * Checks the board platform against a fixed list of chip names, using the same lookup as the
 * high-end list.
 */
package device.compat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LowEndSocList {
	public static List<String> socs = new ArrayList<>();
  static {
  socs = Arrays.asList(new String[] {
  "msm8916",
  "hi3630",
  "sp9863a",
  "hi6210sft",
  "sp9832e",
  "msm8974",
  "mt6750",
  "mt6752",
  "mt6753",
  "msm8960",
  "ums312",
  "mt6795",
  "mt6737t",
  "mt6737m",
  "mt6761",
  "mt6739",
  "mt6735",
  "apq8084",
  "sc8830",
  "mt6735m",
  "msm8909",
  "sp9850ka"
    });
  }

  /**
   * Exact, case-sensitive match through List.contains; a null platform never matches since no
   * entry is null.
   */
  public static boolean isListedSoc() {
     String soc =  device.DeviceUtils.getBoardPlatform();
     return socs.contains(soc);
  }  
}
