/*
 * Holds where a text box sits as four float ratios, and can be serialized. Gson fills it from
 * camelCase or snake_case keys, and TinyDataProcessor copies the values from a feed's
 * text_location, using 0 for a feed without one. isValidate accepts the placement only when all
 * four ratios lie in (0, 1].
 */
package com.velbeno.drabelia.tiny.discovery.data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class TextLocation implements Serializable {

    @SerializedName(value = "leftRatio", alternate = "left_ratio")
    public float leftRatio;
    /**
     * Accepts two snake_case spellings besides the camelCase key; each of the other three ratios
     * accepts one.
     */
    @SerializedName(value = "topRatio", alternate = {"top_ratio", "top_Ratio"})
    public float topRatio;
    @SerializedName(value = "widthRatio", alternate = "width_ratio")
    public float widthRatio;
    @SerializedName(value = "heightRatio", alternate = "height_ratio")
    public float heightRatio;

    public final float getHeightRatio() {
        return heightRatio;
    }

    public final float getLeftRatio() {
        return leftRatio;
    }

    public final float getTopRatio() {
        return topRatio;
    }

    public final float getWidthRatio() {
        return widthRatio;
    }

    /** Every ratio has to lie in (0, 1]. */
    public final boolean isValidate() {
        // A feed without text_location yields all zeros, so this first check already returns
        // false; 1.0 passes and 1.01 fails.
        if (!(leftRatio > 0 && leftRatio <= 1)) {
            return false;
        }
        if (!(topRatio > 0 && topRatio <= 1)) {
            return false;
        }
        if (!(widthRatio > 0 && widthRatio <= 1)) {
            return false;
        }
        if (!(heightRatio > 0 && heightRatio <= 1)) {
            return false;
        }
        return true;
    }

    public final void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public final void setLeftRatio(float leftRatio) {
        this.leftRatio = leftRatio;
    }

    public final void setTopRatio(float topRatio) {
        this.topRatio = topRatio;
    }

    public final void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }
}
