/*
 * Reports whether the device name returned by DeviceUtils equals one of a few listed model
 * strings.
 */
package device.compat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HuaweiSmartisanDevices {
  public static List<String> models = new ArrayList<>();
  static {
    models = Arrays.asList(new String[] {
       "HUAWEI(TAS-AN00)",
      "smartisan(OD103)",
      "HUAWEI(VKY-AL00)",
      "HUAWEI(VTR-AL00)",
      "HUAWEI(DUK-AL20)",
      "HONOR(DUK-AL20)"
    });
  }
  
  /**
   * Matching uses String.equals, so case and spacing must agree exactly.
   */
  public static boolean isListedDevice() {
    String model =  device.DeviceUtils.getDeviceName();
    return models.contains(model);
  }
}
