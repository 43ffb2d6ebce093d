/*
 * Stores one int error code for each long edge, 960, 1280, 1920 or 3840, serialized under the edge
 * number as key.
 */
package app.benchmark;

public class EdgeCodes {
  @com.google.gson.annotations.SerializedName("960")
  public int edge960Code;
  @com.google.gson.annotations.SerializedName("1280")
  public int edge1280Code;
  @com.google.gson.annotations.SerializedName("1920")
  public int edge1920Code;
  /**
   * Serialized as "3840" despite the field name.
   */
  @com.google.gson.annotations.SerializedName("3840")
  public int edge3838Code;

  public void setEdgeCode(int edgeCode, int edge) {
    // Edges outside the four listed are ignored without any error.
    switch (edge) {
      case 960:
        this.edge960Code = edgeCode;
        break;
      case 1280:
        this.edge1280Code = edgeCode;
        break;
      case 1920:
        this.edge1920Code = edgeCode;
        break;
      case 3840:
        this.edge3838Code = edgeCode;
        break;
      default:
        break;
    }
  }

}
