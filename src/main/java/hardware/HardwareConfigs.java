package hardware;

/** The "hardwareConfigs" section of the device-persona config; no field of it is read. */
public class HardwareConfigs {
}
