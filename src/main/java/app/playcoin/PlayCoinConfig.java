/*
 * Holds the play coin pendant and incentive settings as static fields filled from an
 * AppPopupConfig. applyConfig maps the popup config onto the fields, and reset, which is
 * applyConfig with null, returns most of them to defaults. The getters return the fields directly;
 * getH5HostBlackList hands out the same set that applyConfig clears and refills in place. The
 * pendant width and height come from the screen size, not from the config.
 */
package app.playcoin;

import app.utils.ScreenUtils;
import app.common.TinyPrefs;

import app.pair.KotlinResult;
import app.pair.ExceptionsKt;

import app.utils.AppContext;
import app.utils.CollectionUtils;

import net.ellazo.GsonHolder;

import json.EventParams;

import java.util.HashSet;

public final class PlayCoinConfig {
    public static final PlayCoinConfig instance = null;
    public static String regexBindCode;
    public static volatile boolean blockIncentive;
    public static String pendantLinkUrl;
    public static boolean autoCopyBindCode = true;
    public static boolean pendantEnabled;
    public static String promotionThemeName;
    public static EventParams reportConfig = new EventParams();
    /**
     * Never reassigned in the shown code, only cleared and refilled, so a set obtained from the
     * getter sees later updates.
     */
    public static volatile HashSet<String> h5HostBlackList = new HashSet<>();
    public static String normalPendantIcon;


    public static EventParams getReportConfig() {
        return reportConfig;
    }

    public static String getRegexBindCode() {
        return regexBindCode;
    }

    /**
     * 是否屏蔽激励
     * 默认为假，未下发时以 {@link AppPopupConfig#playCoinPendantConf} 是否为空进行判断
     */
    public static boolean isBlockIncentive() {
        return blockIncentive;
    }

    /**
     * 获取挂件的跳转地址
     */
    public static String getPendantLinkUrl() {
        return pendantLinkUrl;
    }

    /**
     * 是否自动复制绑定码
     * 默认为开启
     */
    public static boolean isAutoCopyBindCode() {
        return autoCopyBindCode;
    }

    /**
     * 是否展示 play coin 挂件
     */
    public static boolean isPendantEnabled() {
        return pendantEnabled;
    }

    public static String getPromotionThemeName() {
        return promotionThemeName;
    }

    /**
     * 获取 h5 host 黑名单
     * 一定不为空
     */
    public static HashSet<String> getH5HostBlackList() {
        return h5HostBlackList;
    }

    /**
     * 获取小挂件icon图片
     */
    public static String getNormalPendantIcon() {
        return normalPendantIcon;
    }

    public static int getPendantWidth() {
        return ScreenUtils.getScreenWidth(AppContext.appContext);
    }

    public static int getPendantHeight() {
        return ScreenUtils.getScreenHeight(AppContext.appContext);
    }

    /**
     * autoCopyBindCode and regexBindCode keep their last values, because the null branch does not
     * touch them.
     */
    public static void reset() {
        applyConfig(null);
    }

    public static void applyConfig(AppPopupConfig it) {
        if (it == null) {
            blockIncentive = false;
            h5HostBlackList.clear();
            normalPendantIcon = null;
            pendantLinkUrl = null;
            pendantEnabled = false;
            // Replaced by a new empty EventParams instead of null, so getReportConfig keeps
            // returning an object after a reset.
            reportConfig = new EventParams();
            promotionThemeName = null;
            return;
        }
        //h5 host 黑名单处理
        if (!CollectionUtils.isEmpty(it.h5HostBlackList)) {
            // An empty or null incoming list keeps the previous blacklist, since the clear runs
            // only when new hosts arrive.
            h5HostBlackList.clear();
            h5HostBlackList.addAll(it.h5HostBlackList);
        }
        Boolean blockIncentiveValue = it.blockIncentive;
        // An explicit blockIncentive wins; otherwise incentives are blocked exactly when
        // playCoinPendantConf is null. Example: with blockIncentive null, no pendant config gives
        // true and a present pendant config gives false.
        blockIncentive = blockIncentiveValue != null ? blockIncentiveValue.booleanValue() : it.playCoinPendantConf == null;
        // Without a pendant config, the icon and link become null and the pendant is disabled.
        // pendantEnabled is assigned before TinyPrefs is written, because the stored value is read
        // back through isPendantEnabled.
        AppPopupConfig.PlayCoinPendantConfig pendantConf = it.playCoinPendantConf;
        //获取小挂件icon图片
        normalPendantIcon = pendantConf != null ? pendantConf.normalPendantIcon : null;
        //获取挂件的跳转地址
        pendantLinkUrl = pendantConf != null ? pendantConf.linkUrl : null;
        //是否展示挂件
        pendantEnabled = pendantConf != null ? pendantConf.enableShowPlayCoinPendant : false;
        //缓存挂件展示状态
        TinyPrefs.setShowFissionWidget(isPendantEnabled());

        autoCopyBindCode = it.enableAutoCopyBindCode;
        AppPopupConfig.PromotionTheme promotionTheme = it.promotionTheme;
        promotionThemeName = promotionTheme != null ? promotionTheme.name : null;
        // Takes the incoming value as it is, so a config whose mRegexBindCode is null clears it.
        regexBindCode = it.mRegexBindCode;
        String temp = it.reportInfo;
        // Without reportInfo the method returns here, so reportConfig keeps its previous value.
        if (temp == null) {
            return;
        }
        Object result;
        //上报信息获取
        try {
            // Parses reportInfo as JSON into EventParams with the shared Gson instance; any
            // Throwable, such as one from malformed JSON, is captured as a failed KotlinResult
            // instead of escaping.
            result = KotlinResult.constructor_impl((EventParams) GsonHolder.INSTANCE.getGson().fromJson(temp, EventParams.class));
        } catch (Throwable th) {
            result = KotlinResult.constructor_impl(ExceptionsKt.createFailure(th));
        }
        // A failed parse or a JSON null literal gives null here, and reportConfig then keeps its
        // previous value.
        EventParams params = (EventParams) (KotlinResult.isFailure_impl(result) ? null : result);
        if (params != null) {
            reportConfig = params;
        }

    }

}
