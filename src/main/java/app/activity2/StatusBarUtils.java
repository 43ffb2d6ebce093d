/*
 * Adjusts an activity's status bar: its window flags, color, transparency, icon tone and how
 * content sits beneath it. setStatusBarTheme picks a color resource by SDK level and text tone,
 * then sets the icon tone on M and above. The offset helpers make the bar transparent and push
 * chosen views down by the bar height, tagging each view so it is pushed only once. Below M, a
 * black view with the status_bar_translucent_view id is reused or added to the content view to
 * tint the bar. Several entry points swallow any Throwable, so a failure silently skips the
 * remaining steps.
 */
package app.activity2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.utils.DeviceUtils;
import app.utils.ScreenUtils;

import androidx.core.content.res.ResourcesCompat;

import kwai.lite.video.R;

import ui.statusbar.StatusBarUtil;

public final class StatusBarUtils {

    /**
     * Clear the fullscreen and translucent status flags when the device check passes.
     *
     * @param activity target Activity
     */
    public static void fixWindowFlags(Activity activity) {
        // Runs only on devices that pass the DeviceUtils manufacturer check; on any other device
        // the window flags are left as they are.
        if (!DeviceUtils.isSpecificManufacturer(activity)) return;

        Window window = activity.getWindow();
        // Swapping FLAG_FULLSCREEN for FLAG_FORCE_NOT_FULLSCREEN keeps the status bar shown even
        // when the theme asked for fullscreen.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Set StatusBar to transparent.
     *
     * @param activity target Activity
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the bar, which the
        // transparent color then shows through. setSystemUiVisibility replaces all decor flags
        // rather than adding to them, so a light-status-bar flag set earlier is cleared.
        int vis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        activity.getWindow().getDecorView().setSystemUiVisibility(vis);
    }

    /**
     * 设置状态栏背景
     */
    public static void setStatusBarDefault(Activity activity) {
        // Passing -1 makes setStatusBarTheme pick its default color resource, and lightText false
        // turns on dark icons on M and above.
        setStatusBarTheme(activity, false, -1);
    }

    /**
     * 设置状态栏占位View的透明度，没有时添加
     */
    public static void setStatusBarAlpha(Activity activity, int alpha) {
        // alpha runs from 0 to 255 on black, so the 66 used by applyStatusBarOffset gives about
        // 26% opacity.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);

        View statusBarTranslucentView = contentView.findViewById(R.id.status_bar_translucent_view);
        if (statusBarTranslucentView != null) {
            // A hidden placeholder is shown again before its tint changes, so repeated calls reuse
            // one view instead of stacking new ones.
            if (statusBarTranslucentView.getVisibility() == View.GONE) {
                statusBarTranslucentView.setVisibility(View.VISIBLE);
            }
            statusBarTranslucentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            // The new view is appended as the last child of the content view and sized to the
            // status bar height by createStatusBarView.
            contentView.addView(createTranslucentView(activity, alpha));
        }
    }

    /**
     * Make the StatusBar transparent and offset the given views by the StatusBar height.
     */
    public static void applyStatusBarOffset(Activity activity, View... views) {
        int statusbarSDKLevel = Build.VERSION.SDK_INT;

        // Both branches make the bar transparent and offset the views; below M a black placeholder
        // at alpha 66 is added as well. Any failure, such as a ClassCastException from a view
        // whose params are not MarginLayoutParams, is ignored, and views after it are not offset.
        try {
            if (statusbarSDKLevel >= Build.VERSION_CODES.M) {
                makeStatusBarTransparent(activity);
                if (views != null && views.length > 0) {
                    for (View view : views) {
                        offsetViewForStatusBar(activity, view);
                    }
                }
            } else {
                makeStatusBarTransparent(activity);
                setStatusBarAlpha(activity, 66);
                if (views != null && views.length > 0) {
                    for (View view : views) {
                        offsetViewForStatusBar(activity, view);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Adds the status bar height to the view's top padding. When the view has a fixed positive
     * height, it also adds the bar height to that height, so the content keeps its size below the
     * bar. For example, a 56px toolbar under a 24px bar becomes 80px tall with 24px more top
     * padding. MATCH_PARENT and WRAP_CONTENT heights are negative and stay unchanged. The tag set
     * at the end makes later calls on the same view return early; without it, each call would push
     * the view down again.
     */
    public static void offsetViewForStatusBar(Activity activity, View view) {
        if (view != null) {
            Object hasSetOffset = view.getTag(R.id.status_bar_offset_key);
            if (hasSetOffset != null && ((Boolean) hasSetOffset).booleanValue()) {
                return;
            }

            int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);//补充布局高度
            // The cast throws if the params are not MarginLayoutParams. The height is changed in
            // place, with no setLayoutParams call.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (layoutParams != null && layoutParams.height > 0) {
                layoutParams.height = layoutParams.height + statusBarHeight;
            }

            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop() + ScreenUtils.getStatusBarHeight(activity),
                    view.getPaddingRight(),
                    view.getPaddingBottom()
            );

            view.setTag(R.id.status_bar_offset_key, Boolean.TRUE);
        }
    }

    /**
     * Sets light mode on the fragment's activity, passing lightStatusBar inverted to
     * StatusBarUtil.setLightMode. It returns early if the fragment is detached, not added or has
     * no view. If the view has zero width or height, the change waits for the first global layout,
     * and the listener removes itself so it runs once. The activity is fetched again at that point
     * because the fragment may have been detached in between.
     */
    public static void setFragmentStatusBar(Fragment fragment, boolean lightStatusBar) {
        if (fragment == null || fragment.isDetached() || !fragment.isAdded()) return;

        View view = fragment.getView();
        if (view == null) return;

        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // Wait for the first layout before applying the status bar mode
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    FragmentActivity activity = fragment.getActivity();
                    if (activity == null) return;
                    StatusBarUtil.setLightMode(activity, !lightStatusBar);
                }
            });
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) return;
            StatusBarUtil.setLightMode(activity, !lightStatusBar);
        }
    }

    /**
     * Set status bar icon to light/dark color.
     *
     * @param lightIcon true=dark icon
     */
    public static void setLightStatusBarIcons(final Activity activity, boolean lightIcon) {
        // Below M nothing happens. Otherwise it reads the current flags and flips only bit 0x2000,
        // keeping the others, and returns early when the bit already matches. For example, 0x0500
        // with lightIcon true becomes 0x2500.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = activity.getWindow().getDecorView();
                if (decor != null) {
                    int vis = decor.getSystemUiVisibility();
                    if (((vis & 0x2000/*View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR */) != 0) == lightIcon) {
                        return;
                    }

                    if (lightIcon) {
                        vis |= 0x2000/*View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR*/;
                    } else {
                        vis &= ~0x2000/*View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR*/;
                    }

                    decor.setSystemUiVisibility(vis);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * @param activity whose window represents.
     * @param alpha    The translucent value.
     * @return 创建透明View
     */
    public static View createTranslucentView(Activity activity, int alpha) {
        // Produces a black view at the given alpha; it carries the status_bar_translucent_view id
        // that setStatusBarAlpha looks up.
        return createStatusBarView(activity, Color.BLACK, alpha);
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        // The color is resolved with no theme. An unknown id throws Resources.NotFoundException,
        // which setStatusBarTheme catches but direct callers receive.
        activity.getWindow().setStatusBarColor(ResourcesCompat.getColor(activity.getResources(), colorRes, null));
    }

    public static void setStatusBarColorInt(Activity activity, int color) {
        try {
            activity.getWindow().setStatusBarColor(color);
        } catch (Exception e) {
        }
    }

    /**
     * 创建状态栏View
     */
    public static View createStatusBarView(Activity activity, int color, int alpha) {
        // Builds a full-width view as tall as the status bar, with LinearLayout params. The
        // color's own alpha is replaced: 0xFF112233 with alpha 128 gives 0x80112233.
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(activity)
        );

        statusBarView.setLayoutParams(layoutParams);
        int alphaColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        statusBarView.setBackgroundColor(alphaColor);
        // This fixed id is how setStatusBarAlpha finds and reuses the view instead of adding
        // another.
        statusBarView.setId(R.id.status_bar_translucent_view);

        return statusBarView;
    }

    /**
     * 给一个activity设置状态栏样式
     *
     * @param activity       目标activity
     * @param lightText      是否需要浅色文字
     * @param statusBarResId 颜色资源id，为-1时使用默认颜色
     */
    public static void setStatusBarTheme(Activity activity, boolean lightText, int statusBarResId) {
        int statusBarVersion = Build.VERSION.SDK_INT;
        try {
            Window window = activity.getWindow();
            // setStatusBarColor needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Translucent status is
            // cleared so that it does not override the chosen color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (statusBarVersion >= Build.VERSION_CODES.M) {
                int colorResId;
                // With -1, M and above use aoz for light text and aoh otherwise. Below M the
                // dark-text default is ap5 instead, and the icons are left untouched.
                if (statusBarResId == -1) {
                    colorResId = lightText ? R.color.aoz : R.color.aoh;
                } else {
                    colorResId = statusBarResId;
                }
                setStatusBarColorRes(activity, colorResId);
                // lightText true clears the light-status-bar bit for light icons; false sets it
                // for dark icons.
                setLightStatusBarIcons(activity, !lightText);
            } else {
                int colorResId;
                if (statusBarResId == -1) {
                    colorResId = lightText ? R.color.aoz : R.color.ap5;
                } else {
                    colorResId = statusBarResId;
                }
                setStatusBarColorRes(activity, colorResId);
            }
        } catch (Throwable ignored) {
        }
    }

}
