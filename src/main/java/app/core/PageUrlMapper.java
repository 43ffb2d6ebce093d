package app.core;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.utility.TextUtils;

import logutil.EventNameUtils;
import app.route2.UrlPackageBase;

/**
 * URL 包构建器。
 * <p>
 * 该工具类用于将原始的 {@link ClientEvent.UrlPackage}
 * 转换为 {@link UrlPackageBase} 结构。
 * <p>
 * 转换规则：
 * <ul>
 *     <li>优先使用字符串形式的 page2 字段，如果为空则根据 page 枚举值映射</li>
 * </ul>
 * </p>
 */
public class PageUrlMapper {

    /**
     * 根据 {@link ClientEvent.UrlPackage} 构建 {@link UrlPackageBase}。
     *
     * @param urlPackage 原始 URL 包，可为空
     * @return 构建好的 {@link UrlPackageBase}，如果 urlPackage 为空则返回 null
     */
    public static UrlPackageBase buildUrlPackage(ClientEvent.UrlPackage urlPackage) {
        // A null package yields null rather than an empty UrlPackageBase, so callers must check
        // the result before use.
        if (urlPackage == null) {
            return null;
        }

        UrlPackageBase.BaseBuilder builder = UrlPackageBase.newBuilder();

        // 解析页面名称
        String resolvedPage = resolvePage(urlPackage.page, urlPackage.page2);

        builder.page(TextUtils.orDefault(resolvedPage));
        builder.identity(TextUtils.orDefault(urlPackage.identity));
        builder.pageType(TextUtils.orDefault(EventNameUtils.getPageTypeName(urlPackage.pageType)));
        builder.params(TextUtils.orDefault(urlPackage.params));
        return builder.buildChecked();
    }

    /**
     * 根据字符串和枚举值解析 page 字段。
     *
     * @param pageEnum 枚举值
     * @param pageStr  字符串形式的 page
     * @return 最终解析的 page 字符串
     */
    public static String resolvePage(int pageEnum, String pageStr) {
        // page2 takes priority whenever it is non-empty. The page enum is looked up only when
        // page2 is null or "", so page2 "" falls back to EventNameUtils.nameOf(page).
        if (TextUtils.isEmpty(pageStr)) {
            return EventNameUtils.nameOf(pageEnum);
        }
        return pageStr;
    }
}
