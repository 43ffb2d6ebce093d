/*
 * Handles the bridge command tinyTriggerDFMLoad in namespace ug: a missing TriggerInfo gets error
 * 125007; otherwise the info goes to DfmManager.onFeatureTrigger and success goes back to the web
 * callback.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import com.drabelia.android.syleVex.TalsaTix;

import app.bridge.BridgeResult;
import app.feed.model.TriggerInfo;
import dfm.loader.DfmManager;

public final class DfmLoadHandler extends BaseWebFunction<TriggerInfo> {
  @Override
  public String commandName() {
    return "tinyTriggerDFMLoad";
  }

  @Override
  public String namespaceName() {
    return "ug";
  }

  @Override
  public void handle(FragmentActivity activity, TalsaTix webView, String callbackId,
      String tinyId, TriggerInfo input, String params) {
    TriggerInfo triggerInfo = input;
    if (triggerInfo == null) {
      // 触发加载依赖的动态插件时，json参数不能为空
      generateErrorResult(webView, "ug", "tinyTriggerDFMLoad", 125007,
          "The Input parameter is invalid.", params);
      return;
    }
    // 触发加载动态插件
    DfmManager.INSTANCE.onFeatureTrigger(triggerInfo);
    callBackFunction(webView, BridgeResult.Companion.success(), callbackId, tinyId, null, params);
  }
}
