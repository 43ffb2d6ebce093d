/*
 * Gson-mapped package configuration holding initial data, three typed parameter groups, an area
 * package list and a nested ContentPackage; toString prints only the parts whose checks pass.
 */
package app.logging2;

import app.utils.CollectionUtils;

import com.velbeno.utility.TextUtils;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PackageConfig {

    @SerializedName("init")
    public List<String> initData;

    @SerializedName("ulp_type")
    public String mUlpParamsType;

    @SerializedName("ulparams")
    public List<String> mUlpParams;

    @SerializedName("elp_type")
    public String mElpParamsType;

    @SerializedName("elparams")
    public List<String> mElpParams;

    @SerializedName("ap_type")
    public String mApParamsType;

    @SerializedName("areaparams")
    public List<String> mApParams;

    @SerializedName("area_package")
    public List<String> mAreaPackage;

    @SerializedName("content_package")
    public ContentPackage mContentPackage;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // As in ContentPackage, every later entry starts with ", ", so output without init data
        // begins "{, ".
        if (!CollectionUtils.isEmpty(initData)) {
            sb.append("init: ").append(initData);
        }

        // The params list is printed with its type string and is gated only by the TextUtils.q
        // check on that type string, not by the list itself; a null list then appends as "null".
        if (!TextUtils.q(mUlpParamsType)) {
            sb.append(", ulp_type: ").append(mUlpParamsType)
                    .append(", ulparams: ").append(mUlpParams);
        }

        if (!TextUtils.q(mElpParamsType)) {
            sb.append(", elp_type: ").append(mElpParamsType)
                    .append(", elparams: ").append(mElpParams);
        }

        if (!TextUtils.q(mApParamsType)) {
            sb.append(", ap_type: ").append(mApParamsType)
                    .append(", areaparams: ").append(mApParams);
        }

        if (!CollectionUtils.isEmpty(mAreaPackage)) {
            sb.append(", area_package: ").append(mAreaPackage);
        }

        // The nested package prints through its own toString, so its braces appear inside these,
        // as in ", content_package: {...}".
        if (mContentPackage != null) {
            sb.append(", content_package: ").append(mContentPackage.toString());
        }

        sb.append("}");
        return sb.toString();
    }
}
