package device.compat;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices whose camera fps adaptation is turned off. The list is not part of the first commit,
 * so no device is listed.
 */
public class AdaptedFpsDevices {
  public static List<String> models = new ArrayList<>();

  public static boolean isListedDevice() {
    String model =  device.DeviceUtils.getDeviceName();
    return models.contains(model);
  }
}
