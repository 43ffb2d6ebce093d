/*
 * Consumes each hot-start response config. It applies the config's switches, stores a non-empty
 * bucket and current country, and refreshes router hosts from an idc_list object. It then marks
 * the hot-start stage ended and republishes the config through the loader's subject.
 */
package hotstart;

import json.EventParams;
import com.google.gson.JsonElement;

import android.text.TextUtils;

import app.common.CountryInfo;

import app.info.StartupFlags;

import app.analytics.TinySwitches;

import app.config.TinyRouterManager;

import io.reactivex.functions.Consumer;

public final class HotStartConfigConsumer<T> implements Consumer {
  public static final HotStartConfigConsumer INSTANCE = new HotStartConfigConsumer<>();

  @Override
  public void accept(Object t) {
    // Any value that is not an EventParams fails here with a ClassCastException.
    handleConfig((EventParams) t);
  }

  public final void handleConfig(EventParams config) {
    String bucket = null;
    String currentCountry = null;
    TinySwitches.applySwitches(config);
    JsonElement bucketElement = config.get("bucket");
    // A missing or non-primitive bucket leaves bucket null, so the stored bucket is left
    // untouched.
    bucket = bucketElement != null && bucketElement.isJsonPrimitive() ? bucketElement.getAsString() : null;
    if (!TextUtils.isEmpty(bucket)) {
      CountryInfo.setBucket(bucket);
    }
    JsonElement countryElement = config.get("currentCountry");
    if (countryElement != null && countryElement.isJsonPrimitive()) {
      currentCountry = countryElement.getAsString();
    }
    if (!TextUtils.isEmpty(currentCountry)) {
      CountryInfo.setCurrentCountry(currentCountry);
    }
    JsonElement idcList = config.get("idc_list");
    if (idcList != null && idcList.isJsonObject()) {
      EventParams idcObject = new EventParams(idcList.getAsJsonObject());
      TinyRouterManager.INSTANCE.updateHostsFromJson(idcObject);
    }
    StartupFlags.markStageEnd("hotStart");
    // Emitted last, so observers see the config only after bucket, country and hosts are updated.
    HotStartLoader.configSubject.onNext(config);
  }
}
