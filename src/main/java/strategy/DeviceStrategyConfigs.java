package strategy;

/** The "deviceStrategyConfigs" section of the device-persona config; no field of it is read. */
public class DeviceStrategyConfigs {
}
