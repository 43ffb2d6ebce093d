package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * Static helpers that pass the caller's context and resource ID unchanged to the shared drawable
 * and color-list loaders.
 */
public final class ThemeResources {
  /**
   * Retrieves a drawable from the app's resources.
   *
   * @param ctx The context in which to retrieve the drawable.
   * @param resId The resource ID of the drawable to retrieve.
   * @return The drawable retrieved from the app's resources.
   */
  public static Drawable getDrawable(Context ctx, int resId) {
      return ResourceManagerInternal.get().getDrawable(ctx, resId);
  }

  public static ColorStateList getColorStateList(Context ctx, int resId) {
      return androidx.appcompat.content.res.AppCompatResources.getColorStateList(ctx, resId);
  }
}
