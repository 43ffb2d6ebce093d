/*
 * Holds one cost per edge length (960, 1280, 1920 and 3840), read from JSON keys that are those
 * lengths written as strings.
 */
package app.benchmark;

import com.google.gson.annotations.SerializedName;

public class EdgeCostTable {
    @SerializedName("960")
    public double edge960Cost;

    @SerializedName("1280")
    public double edge1280Cost;

    @SerializedName("1920")
    public double edge1920Cost;

    @SerializedName("3840")
    public double edge3838Cost;

    /**
     * Stores cost in the field for edgeLength; any other length, such as 720, is ignored and
     * changes no field.
     */
    public void setEdgeCost(double cost, int edgeLength) {
        switch (edgeLength) {
            case 960:
                edge960Cost = cost;
                break;

            case 1280:
                edge1280Cost = cost;
                break;

            case 1920:
                edge1920Cost = cost;
                break;

            case 3840:
                edge3838Cost = cost;
                break;

            default:
                break;
        }
    }
}
