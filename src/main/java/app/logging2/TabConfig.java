package app.logging2;

import com.google.gson.annotations.SerializedName;

public final class TabConfig {

    @SerializedName("top_tab_id")
    public int[] topTabIds;

    @SerializedName("bottom_tab_id")
    public int[] bottomTabIds;

    /**
     * @return {@code true} if neither top nor bottom tab ids are set.
     */
    public final boolean hasNoTabIds() {
        // A null array and a zero-length array both count as not set.
        return (topTabIds == null || topTabIds.length == 0)
                && (bottomTabIds == null || bottomTabIds.length == 0);
    }

    /**
     * Sets the top tab ids.
     *
     * @param topTabIds The top tab ids.
     */
    public final void setTopTabIds(int[] topTabIds) {
        // The array is stored without copying, so later changes by the caller show here.
        this.topTabIds = topTabIds;
    }

    /**
     * Sets the bottom tab ids.
     *
     * @param bottomTabIds The bottom tab ids.
     */
    public final void setBottomTabIds(int[] bottomTabIds) {
        this.bottomTabIds = bottomTabIds;
    }
}
