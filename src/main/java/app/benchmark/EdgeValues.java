/*
 * Stores one double value for each long edge, 960, 1280, 1920 or 3840, with a getter and setter
 * selected by edge number.
 */
package app.benchmark;

public class EdgeValues {

  @com.google.gson.annotations.SerializedName("960")
  public double edge960Value;
  @com.google.gson.annotations.SerializedName("1280")
  public double edge1280Value;
  @com.google.gson.annotations.SerializedName("1920")
  public double edge1920Value;
  @com.google.gson.annotations.SerializedName("3840")
  public double edge3838Value;

  public double getEdgeValue(int edge) {
    switch (edge) {
      case 960:
        return edge960Value;
      case 1280:
        return edge1280Value;
      case 1920:
        return edge1920Value;
      case 3840:
        return edge3838Value;
      default:
        // An unknown edge returns 0.0, which cannot be told apart from a stored 0.0.
        return 0.0;
    }
  }

  public void setEdgeValue(double value, int edge) {
    // Writes to an unknown edge are dropped, so a later get for that edge returns 0.0.
    switch (edge) {
      case 960:
        this.edge960Value = value;
        break;
      case 1280:
        this.edge1280Value = value;
        break;
      case 1920:
        this.edge1920Value = value;
        break;
      case 3840:
        this.edge3838Value = value;
        break;
      default:
        break;
    }
  }

}
