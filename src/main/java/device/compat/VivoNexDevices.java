/*
 * Reports whether the device name equals one of three vivo NEX model strings, compared exactly
 * with String.equals.
 */
package device.compat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VivoNexDevices {
  public static List<String> models = new ArrayList<>();
  static {
    models = Arrays.asList(new String[] {
       "vivo(vivo NEX)",
  "vivo(vivo NEX A)",
  "vivo(vivo NEX S)"
    });
  }
  
  public static boolean isListedDevice() {
    String model =  device.DeviceUtils.getDeviceName();
    return models.contains(model);
  }
}
