package app.logging2;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import params.CommonParams;

/**
 * Base class that represents log pages, with some common contained properties.
 * <p>
 * A newly-built {@code AbstractLogPage} has a default {@code status} property with value {@code 1}.
 */
public abstract class AbstractLogPage {

    /**
     * Creates new abstract builder.
     *
     * @return The builder.
     */
    public static Builder builder() {
        // Status is preset to 1, and a later setStatus call, including one with null, replaces it.
        // The result is always a LogPage.Builder. The abstract Builder declares no setters for
        // elementPackage, contentPackage, contentPackageOnLeave, createDuration or autoPageShow,
        // so pages built this way always return null for them.
        return new LogPage.Builder().setStatus(1);
    }

    /**
     * An abstract builder of {@link AbstractLogPage}.
     */
    public static abstract class Builder {

        /**
         * Sets value of the {@code page} property.
         *
         * @param page The {@code page} property.
         * @return The builder.
         */
        public abstract Builder setPage(Integer page);

        /**
         * Sets value of the {@code page2} property.
         *
         * @param page2 The {@code page2} property.
         * @return The builder.
         */
        public abstract Builder setPage2(String page2);

        /**
         * Sets value of the {@code category} property.
         *
         * @param category The {@code category} property.
         * @return The builder.
         */
        public abstract Builder setCategory(Integer category);

        /**
         * Sets value of the {@code subPages} property.
         *
         * @param subPages The {@code subPages} property.
         * @return The builder.
         */
        public abstract Builder setSubPages(String subPages);

        /**
         * Sets value of the {@code params} property.
         *
         * @param params The {@code params} property.
         * @return The builder.
         */
        public abstract Builder setParams(String params);

        /**
         * Sets value of the {@code extraName} property.
         *
         * @param extraName The {@code extraName} property.
         * @return The builder.
         */
        public abstract Builder setExtraName(String extraName);

        /**
         * Sets value of the {@code status} property.
         *
         * @param status The {@code status} property.
         * @return The builder.
         */
        public abstract Builder setStatus(Integer status);

        /**
         * Sets value of the {@code contentWrapperString} property.
         *
         * @param contentWrapperString The {@code contentWrapperString} property.
         * @return The builder.
         */
        public abstract Builder setContentWrapperString(String contentWrapperString);

        /**
         * Sets value of the {@code commonParamsBuilder} property.
         *
         * @param commonParamsBuilder The {@code commonParamsBuilder} property.
         * @return The builder.
         */
        public abstract Builder setCommonParamsBuilder(CommonParams commonParamsBuilder);

        /**
         * Sets value of the {@code showType} property.
         *
         * @param showType The {@code showType} property.
         * @return The builder.
         */
        public abstract Builder setShowType(Integer showType);

        /**
         * Sets value of the {@code type} property.
         *
         * @param type The {@code type} property.
         * @return The builder.
         */
        public abstract Builder setType(Integer type);

        /**
         * Sets value of the {@code urlPackage} property.
         *
         * @param urlPackage The {@code urlPackage} property.
         * @return The builder.
         */
        public abstract Builder setUrlPackage(ClientEvent.UrlPackage urlPackage);

        /** Constructs a new {@link AbstractLogPage} instance based on the properties set on this builder. */
        public abstract AbstractLogPage build();
    }

    /**
     * Gets value of the {@code page} property.
     *
     * @return The {@code page} property.
     */
    public abstract Integer getPage();

    /**
     * Gets value of the {@code page2} property.
     *
     * @return The {@code page2} property.
     */
    public abstract String getPage2();

    /**
     * Gets value of the {@code category} property.
     *
     * @return The {@code category} property.
     */
    public abstract Integer getCategory();

    /**
     * Gets value of the {@code subPages} property.
     *
     * @return The {@code subPages} property.
     */
    public abstract String getSubPages();

    /**
     * Gets value of the {@code params} property.
     *
     * @return The {@code params} property.
     */
    public abstract String getParams();

    /**
     * Gets value of the {@code extraName} property.
     *
     * @return The {@code extraName} property.
     */
    public abstract String getExtraName();

    /**
     * Gets value of the {@code status} property.
     *
     * @return The {@code status} property.
     */
    public abstract Integer getStatus();

    /**
     * Gets value of the {@code elementPackage} property.
     *
     * @return The {@code elementPackage} property.
     */
    public abstract ClientEvent.ElementPackage getElementPackage();

    /**
     * Gets value of the {@code contentPackage} property.
     *
     * @return The {@code contentPackage} property.
     */
    public abstract ClientContent.ContentPackage getContentPackage();

    /**
     * Gets value of the {@code contentPackageOnLeave} property.
     *
     * @return The {@code contentPackageOnLeave} property.
     */
    public abstract ClientContent.ContentPackage getContentPackageOnLeave();

    /**
     * Gets value of the {@code createDuration} property.
     *
     * @return The {@code createDuration} property.
     */
    public abstract Long getCreateDuration();

    /**
     * Gets value of the {@code contentWrapperString} property.
     *
     * @return The {@code contentWrapperString} property.
     */
    public abstract String getContentWrapperString();

    /**
     * Gets value of the {@code autoPageShow} property.
     *
     * @return The {@code autoPageShow} property.
     */
    public abstract Boolean getAutoPageShow();

    /**
     * Gets value of the {@code commonParamsBuilder} property.
     *
     * @return The {@code commonParamsBuilder} property.
     */
    public abstract CommonParams getCommonParamsBuilder();

    /**
     * Gets value of the {@code showType} property.
     *
     * @return The {@code showType} property.
     */
    public abstract Integer getShowType();

    /**
     * Gets value of the {@code type} property.
     *
     * @return The {@code type} property.
     */
    public abstract Integer getType();

    /**
     * Gets value of the {@code urlPackage} property.
     *
     * @return The {@code urlPackage} property.
     */
    public abstract ClientEvent.UrlPackage getUrlPackage();

}
