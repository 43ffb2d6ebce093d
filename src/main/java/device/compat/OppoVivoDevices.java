/*
 * Reports whether the device name from DeviceUtils matches one of a fixed set of OPPO and vivo
 * model strings.
 */
package device.compat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OppoVivoDevices {
	public static List<String> models = new ArrayList<>();
  static {
    models = Arrays.asList(new String[] {
       "vivo(vivo X21UD A)",
    "vivo(vivo V3Max A)",
    "vivo(V1730EA)",
    "vivo(vivo Z1)",
    "vivo(vivo X20Plus A)",
    "OPPO(OPPO A33)",
    "OPPO(PACM00)",
    "OPPO(OPPO R11)",
    "OPPO(OPPO A57)",
    "OPPO(PBAM00)",
    "OPPO(PADM00)",
    "OPPO(OPPO R9s)",
    "OPPO(OPPO R11s)",
    "OPPO(PAAM00)",
    "OPPO(OPPO A83t)",
    "OPPO(OPPO R9sk)",
    "vivo(vivo X21A)",
    "OPPO(OPPO R9s Plus)",
    "OPPO(OPPO A77)",
    "OPPO(A31)",
    "vivo(vivo X20A)",
    "vivo(vivo Y85A)",
    "OPPO(OPPO R11 Plus)",
    "OPPO(OPPO R11s Plus)",
    "OPPO(PBCM10)",
    "OPPO(PBCM30)",
    "vivo(vivo Y67A)",
    "vivo(vivo X9s)",
    "OPPO(A31c)"
    });
  }
  
  /**
   * Exact-match lookup: "OPPO(A31)" and "OPPO(A31c)" are separate entries, and a name with extra
   * text, such as a trailing space, matches neither.
   */
  public static boolean isListedDevice() {
    String model =  device.DeviceUtils.getDeviceName();
    return models.contains(model);
  }
  
}
