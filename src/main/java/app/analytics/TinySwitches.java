/*
 * Reads server-sent feature switches from a response and stores them in TinyPrefs and in file
 * flags. applySwitches places the switches object in the static switchesJson, runs the two apply
 * methods and then clears the field. The getters read only that field, so outside that window they
 * return their defaults. Each switch is read as an object whose "value" entry holds the setting.
 */
package app.analytics;

import app.common.InternalFileUtil;
import app.common.TinyPrefs;
import json.EventParams;
import com.google.gson.JsonElement;
import app.info.StartupReporter;

public final class TinySwitches {
	public static final TinySwitches instance = new TinySwitches();

	/**
	 * Non-null only while applySwitches runs. That method is static synchronized, so two responses
	 * cannot interleave their use of the field.
	 */
	public static EventParams switchesJson;

	public final void applySafeModeSwitches() {
		InternalFileUtil.setFileFlag("key_tiny_safe_mode_enabled", getBoolSwitch("tinyEnableSafeMode", true));

		TinyPrefs.setSafeModeMaxFailedCount(getIntSwitch("tiny_safe_mode_max_fail_count", 0));

		JsonElement value;
		int threshold = 0;
		// This switch holds a nested object, and the threshold stays 0 unless that object has a
		// TinySafeModeThresholdTime entry.
		EventParams safeMode = getSwitchObject("SafeModeThresholdTime");
		if (safeMode != null) {
			value = safeMode.getValue("TinySafeModeThresholdTime");
			if (value != null) {
				threshold = value.getAsInt();
			}
		}
		TinyPrefs.setSafeModeThresholdTime(threshold);

		TinyPrefs.setAppAttachException(getStringSwitch("app_attach_exception", ""));
		// Only touches the reporter, which makes sure its class is initialised.
		StartupReporter startupReporter = StartupReporter.instance;
	}

	public final void applyOtherSwitches() {
		TinyPrefs.setDfmDownloadFailRetryCount(getIntSwitch("TinyDFMDownloadFailRetryCount", 0));

		TinyPrefs.setPackagePopUpUiOpt(getIntSwitch("tinyPackagePopUpUiOpt", 0));

		TinyPrefs.setLiteAnchorCleanTab(getIntSwitch("liteGoogleAnchorCleanTab", 0));

		TinyPrefs.setKillTimePullPushAb(getBoolSwitch("tinyKillTimePullPush", false));

		// The flag is true only when the switch equals 1; the default of -1 and any other value
		// give false.
		InternalFileUtil.setFileFlag("lite_google_package_name_check_long", getLongSwitch("lite_google_package_name_check_long", -1L) == 1L);

		TinyPrefs.setPushNotificationDialogAb(getIntSwitch("enableShowPushPermissionDialog", 0));

		TinyPrefs.setPushNotificationDialogInterval(getLongSwitch("tinyShowPushDialogTimeIntervalHour", 24L));
	}

	public static final synchronized void applySwitches(EventParams response) {
		EventParams switchesJson;
		try {
			// A response without switches leaves all stored settings unchanged. An exception from
			// any getter or setter stops the remaining switches and is discarded.
			switchesJson = response.getObject("switches");
			if (switchesJson != null) {
				TinySwitches.switchesJson = switchesJson;

				// The other switches are applied before the safe-mode switches.
				instance.applyOtherSwitches();
				instance.applySafeModeSwitches();

				TinySwitches.switchesJson = null;
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Returns the object under key's "value" entry. It returns null when the switch or its value
	 * is missing, or when the lookup throws.
	 */
	public final EventParams getSwitchObject(String key) {
		EventParams json;
		EventParams values;
		try {
			json = switchesJson;
			if (json != null) {
				values = json.getObject(key);
				if (values != null) {
					return values.getObject("value");
				}
			}
		} catch (Exception ignore) {

		}
		return null;
	}

	/**
	 * Same lookup as getSwitchObject, but returns the raw JSON element, which the typed getters
	 * below convert.
	 */
	public final JsonElement getSwitchValue(String key) {
		EventParams json;
		EventParams values;
		try {
			json = switchesJson;
			if (json != null) {
				values = json.getObject(key);
				if (values != null) {
					return values.getValue("value");
				}
			}
		} catch (Exception ignore) {
		}
		return null;
	}

	public final boolean getBoolSwitch(String key, boolean defaultValue) {
		JsonElement switchValue = getSwitchValue(key);
		// Conversion errors are not caught here; they propagate to applySwitches.
		return switchValue != null ? switchValue.getAsBoolean() : defaultValue;
	}

	public final int getIntSwitch(String key, int defaultValue) {
		JsonElement switchValue = getSwitchValue(key);
		return switchValue != null ? switchValue.getAsInt() : defaultValue;
	}

	public final long getLongSwitch(String key, long defaultValue) {
		JsonElement switchValue = getSwitchValue(key);
		return switchValue != null ? switchValue.getAsLong() : defaultValue;
	}

	public final String getStringSwitch(String key, String defaultValue) {
		String string;
		JsonElement switchValue = getSwitchValue(key);
		// A null string from getAsString keeps the default.
		if (switchValue != null && (string = switchValue.getAsString()) != null) {
			defaultValue = string;
		}
		return defaultValue;
	}
}
