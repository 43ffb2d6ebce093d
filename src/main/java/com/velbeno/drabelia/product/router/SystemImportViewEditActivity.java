/*
 * Routes through UriRouterActivity; getResources passes the base Resources to
 * ActivityResourceHelper.applyResources, then returns super.getResources() again.
 */
package com.velbeno.drabelia.product.router;

import android.content.res.Resources;

import assets.ActivityResourceHelper;

import com.dalrario.oversea.platform.router.ui.UriRouterActivity;

public final class SystemImportViewEditActivity extends UriRouterActivity {
  @Override
  public Resources getResources() {
    ActivityResourceHelper.applyResources(this, super.getResources());
    return super.getResources();
  }
}
