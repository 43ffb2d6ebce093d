/*
 * Holds one speed per edge length (960, 1280, 1920 and 3840), read from JSON keys that are those
 * lengths written as strings.
 */
package app.benchmark;

import com.google.gson.annotations.SerializedName;

public class EdgeSpeedTable {
    @SerializedName("960")
    public double edge960Speed;

    @SerializedName("1280")
    public double edge1280Speed;

    @SerializedName("1920")
    public double edge1920Speed;

    @SerializedName("3840")
    public double edge3838Speed;

    /**
     * Stores speed in the field for edgeLength; any other length, such as 720, is ignored and
     * changes no field.
     */
    public void setEdgeSpeed(double speed, int edgeLength) {
        switch (edgeLength) {
            case 960:
                edge960Speed = speed;
                break;

            case 1280:
                edge1280Speed = speed;
                break;

            case 1920:
                edge1920Speed = speed;
                break;

            case 3840:
                edge3838Speed = speed;
                break;

            default:
                break;
        }
    }
}
