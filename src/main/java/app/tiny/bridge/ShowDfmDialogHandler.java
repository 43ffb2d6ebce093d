/*
 * Handles the bridge command tinyShowDFMDialog in namespace ug by showing one of two plugin
 * dialogs through ITinyBusinessPlugin and then reporting success. The incentive dialog is chosen
 * when params is present with showFissionStyle true. Because the field defaults to true, a params
 * object that omits it also picks the incentive dialog, while null params fall back to the normal
 * progress dialog.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import com.drabelia.android.syleVex.TalsaTix;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.plugin.PluginManager;

import java.io.Serializable;

public final class ShowDfmDialogHandler extends BaseWebFunction<ShowDfmDialogHandler.FissionStyleParams> {

  public void showDialog(
      TalsaTix webView,
      String callbackId,
      String tinyId,
      FissionStyleParams params,
      String params2) {
    boolean showInciteVideo = params != null && params.getShowFissionStyle();
    if (showInciteVideo) {
      PluginManager.get(ITinyBusinessPlugin.class).triggerDialogByIncentive();
    } else {
      PluginManager.get(ITinyBusinessPlugin.class).showNormalDFMProgressDialog();
    }
    // Success is reported in both branches, right after the dialog call returns.
    generateSuccessResult(webView, callbackId, tinyId, params2);
  }

  @Override
  public void handle(FragmentActivity activity, TalsaTix webView, String callbackId,
      String tinyId, ShowDfmDialogHandler.FissionStyleParams _param, String params) {
    showDialog(webView, callbackId, tinyId, (FissionStyleParams) _param, params);
  }

  public static final class FissionStyleParams implements Serializable {
    @com.google.gson.annotations.SerializedName("showFissionStyle")
    public boolean showFissionStyle = true;

    public final boolean getShowFissionStyle() {
      return this.showFissionStyle;
    }

    public final void setShowFissionStyle(boolean showFissionStyle) {
      this.showFissionStyle = showFissionStyle;
    }
  }

  @Override
  public String commandName() {
    return "tinyShowDFMDialog";
  }

  @Override
  public String namespaceName() {
    return "ug";
  }
}
