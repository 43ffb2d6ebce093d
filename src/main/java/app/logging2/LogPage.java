/*
 * Immutable value holding the twelve properties a builder collects. The builder's setters store
 * into its public fields and return the same builder so calls chain; build() copies the current
 * field values into a new page, so later setter calls do not alter pages already built. equals
 * accepts any AbstractLogPage and compares through its getters, and hashCode mixes the same
 * properties in the same order, so the two stay consistent.
 */
package app.logging2;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import params.CommonParams;

/**
 * An immutable implementation of {@link AbstractLogPage}.
 * <p>
 * The element package, both content packages, the create duration and the auto page show flag are not kept and
 * always read as {@code null}.
 */
public final class LogPage extends AbstractLogPage {

    /**
     * The fields are final, so nothing changes once the constructor has run, but referenced
     * objects such as commonParamsBuilder and urlPackage are stored as given and are shared with
     * the caller, not copied.
     */
    public final Integer page;
    public final String page2;
    public final Integer category;
    public final String subPages;
    public final String params;
    public final String extraName;
    public final Integer status;
    public final String contentWrapperString;
    public final CommonParams commonParamsBuilder;
    public final Integer showType;
    public final Integer type;
    public final ClientEvent.UrlPackage urlPackage;

    /**
     * Arguments are matched only by position, and the builder's call must keep this exact order;
     * subPages, params and extraName are adjacent Strings, so swapping two of them still compiles.
     */
    public LogPage(
            Integer page,
            String page2,
            Integer category,
            String subPages,
            String params,
            String extraName,
            Integer status,
            ClientEvent.ElementPackage elementPackage,
            ClientContent.ContentPackage contentPackage,
            ClientContent.ContentPackage contentPackageOnLeave,
            Long createDuration,
            String contentWrapperString,
            Boolean autoPageShow,
            CommonParams commonParamsBuilder,
            Integer showType,
            Integer type,
            ClientEvent.UrlPackage urlPackage) {
        // elementPackage, contentPackage, contentPackageOnLeave, createDuration and autoPageShow
        // are never assigned, which is why their getters return null whatever was passed in.
        this.page = page;
        this.page2 = page2;
        this.category = category;
        this.subPages = subPages;
        this.params = params;
        this.extraName = extraName;
        this.status = status;
        this.contentWrapperString = contentWrapperString;
        this.commonParamsBuilder = commonParamsBuilder;
        this.showType = showType;
        this.type = type;
        this.urlPackage = urlPackage;
    }

    @Override
    public Integer getPage() {
        return page;
    }

    @Override
    public String getPage2() {
        return page2;
    }

    @Override
    public Integer getCategory() {
        return category;
    }

    @Override
    public String getSubPages() {
        return subPages;
    }

    @Override
    public String getParams() {
        return params;
    }

    @Override
    public String getExtraName() {
        return extraName;
    }

    @Override
    public Integer getStatus() {
        return status;
    }

    @Override
    public ClientEvent.ElementPackage getElementPackage() {
        // equals depends on this: another page is equal only if its own five matching getters also
        // return null.
        return null;
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        return null;
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        return null;
    }

    @Override
    public Long getCreateDuration() {
        return null;
    }

    @Override
    public String getContentWrapperString() {
        return contentWrapperString;
    }

    @Override
    public Boolean getAutoPageShow() {
        return null;
    }

    @Override
    public CommonParams getCommonParamsBuilder() {
        return commonParamsBuilder;
    }

    @Override
    public Integer getShowType() {
        return showType;
    }

    @Override
    public Integer getType() {
        return type;
    }

    @Override
    public ClientEvent.UrlPackage getUrlPackage() {
        return urlPackage;
    }

    @Override
    public String toString() {
        // The five unkept properties are printed as the literal text "null", so every property of
        // the abstract type appears in the output.
        return "LogPage{"
                + "page=" + page + ", "
                + "page2=" + page2 + ", "
                + "category=" + category + ", "
                + "subPages=" + subPages + ", "
                + "params=" + params + ", "
                + "extraName=" + extraName + ", "
                + "status=" + status + ", "
                + "elementPackage=" + null + ", "
                + "contentPackage=" + null + ", "
                + "contentPackageOnLeave=" + null + ", "
                + "createDuration=" + null + ", "
                + "contentWrapperString=" + contentWrapperString + ", "
                + "autoPageShow=" + null + ", "
                + "commonParamsBuilder=" + commonParamsBuilder + ", "
                + "showType=" + showType + ", "
                + "type=" + type + ", "
                + "urlPackage=" + urlPackage
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut before the field-by-field comparison.
        if (o == this) {
            return true;
        }
        // Each nullable property is equal when both sides are null or when this side's equals
        // agrees; for example, two pages built with only setPage(3) and no other setter are equal.
        if (o instanceof AbstractLogPage) {
            AbstractLogPage that = (AbstractLogPage) o;
            return ((this.page == null) ? (that.getPage() == null) : this.page.equals(that.getPage()))
                    && ((this.page2 == null) ? (that.getPage2() == null) : this.page2.equals(that.getPage2()))
                    && ((this.category == null) ? (that.getCategory() == null) : this.category.equals(that.getCategory()))
                    && ((this.subPages == null) ? (that.getSubPages() == null) : this.subPages.equals(that.getSubPages()))
                    && ((this.params == null) ? (that.getParams() == null) : this.params.equals(that.getParams()))
                    && ((this.extraName == null) ? (that.getExtraName() == null) : this.extraName.equals(that.getExtraName()))
                    && ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()))
                    && that.getElementPackage() == null
                    && that.getContentPackage() == null
                    && that.getContentPackageOnLeave() == null
                    && that.getCreateDuration() == null
                    && ((this.contentWrapperString == null) ? (that.getContentWrapperString() == null) : this.contentWrapperString.equals(that.getContentWrapperString()))
                    && that.getAutoPageShow() == null
                    && ((this.commonParamsBuilder == null) ? (that.getCommonParamsBuilder() == null) : this.commonParamsBuilder.equals(that.getCommonParamsBuilder()))
                    && ((this.showType == null) ? (that.getShowType() == null) : this.showType.equals(that.getShowType()))
                    && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
                    && ((this.urlPackage == null) ? (that.getUrlPackage() == null) : this.urlPackage.equals(that.getUrlPackage()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each of the seventeen properties, h is multiplied by 1000003 and then XORed with
        // that property's hash, with 0 for null; with only page set to 5, the first step gives
        // 1000003 XOR 5 = 1000006, which is then multiplied sixteen more times.
        int h = 1;
        h *= 1000003;
        h ^= (page == null) ? 0 : page.hashCode();
        h *= 1000003;
        h ^= (page2 == null) ? 0 : page2.hashCode();
        h *= 1000003;
        h ^= (category == null) ? 0 : category.hashCode();
        h *= 1000003;
        h ^= (subPages == null) ? 0 : subPages.hashCode();
        h *= 1000003;
        h ^= (params == null) ? 0 : params.hashCode();
        h *= 1000003;
        h ^= (extraName == null) ? 0 : extraName.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        // elementPackage, contentPackage, contentPackageOnLeave and createDuration are always null
        h *= 1000003;
        h *= 1000003;
        h *= 1000003;
        h *= 1000003;
        // This fifth multiplication is contentWrapperString's own step, and the four before it
        // stand for the always-null properties, so adding or removing one changes every hash
        // value.
        h *= 1000003;
        h ^= (contentWrapperString == null) ? 0 : contentWrapperString.hashCode();
        // autoPageShow is always null
        h *= 1000003;
        h *= 1000003;
        h ^= (commonParamsBuilder == null) ? 0 : commonParamsBuilder.hashCode();
        h *= 1000003;
        h ^= (showType == null) ? 0 : showType.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (urlPackage == null) ? 0 : urlPackage.hashCode();
        // The multiplications overflow int and wrap silently; only agreement with equals matters
        // for the result.
        return h;
    }

    /**
     * Mutable builder whose fields are public and can also be assigned directly; a new Builder
     * starts with every field null, and status is 1 only when it is obtained through
     * AbstractLogPage.builder().
     */
    public static final class Builder extends AbstractLogPage.Builder {

        public Integer page;
        public String page2;
        public Integer category;
        public String subPages;
        public String params;
        public String extraName;
        public Integer status;
        public String contentWrapperString;
        public CommonParams commonParamsBuilder;
        public Integer showType;
        public Integer type;
        public ClientEvent.UrlPackage urlPackage;

        /**
         * Each setter returns this typed as the abstract builder, so a chain started from
         * AbstractLogPage.builder() keeps compiling.
         */
        @Override
        public AbstractLogPage.Builder setPage(Integer page) {
            this.page = page;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setPage2(String page2) {
            this.page2 = page2;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setCategory(Integer category) {
            this.category = category;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setSubPages(String subPages) {
            this.subPages = subPages;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setParams(String params) {
            this.params = params;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setExtraName(String extraName) {
            this.extraName = extraName;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setContentWrapperString(String contentWrapperString) {
            this.contentWrapperString = contentWrapperString;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setCommonParamsBuilder(CommonParams commonParamsBuilder) {
            this.commonParamsBuilder = commonParamsBuilder;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setShowType(Integer showType) {
            this.showType = showType;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setType(Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public AbstractLogPage.Builder setUrlPackage(ClientEvent.UrlPackage urlPackage) {
            this.urlPackage = urlPackage;
            return this;
        }

        @Override
        public AbstractLogPage build() {
            // The five nulls fill the unkept positions and must stay aligned with the
            // constructor's order. The builder can be reused: calling build() twice without
            // changes gives two separate but equal pages.
            return new LogPage(
                    this.page,
                    this.page2,
                    this.category,
                    this.subPages,
                    this.params,
                    this.extraName,
                    this.status,
                    null,
                    null,
                    null,
                    null,
                    this.contentWrapperString,
                    null,
                    this.commonParamsBuilder,
                    this.showType,
                    this.type,
                    this.urlPackage);
        }

    }

}
