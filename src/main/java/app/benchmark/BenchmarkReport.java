/*
 * Collects one benchmark run's report for JSON output through Gson. It holds the platform and app
 * info, time costs, status and error fields, download results, sub-test counters and the config
 * maps. Numeric fields are typed Number and most start at -1 or 0. addRunReason ORs reason bits
 * into runReason, so several reasons can build up across calls.
 */
package app.benchmark;

import java.util.HashMap;
import java.util.Map;

public class BenchmarkReport {
  // normal info
  @com.google.gson.annotations.SerializedName("boardPlatform")
  public String boardPlatform;
  @com.google.gson.annotations.SerializedName("benchmarkCrash")
  public boolean benchmarkCrash = true;
  @com.google.gson.annotations.SerializedName("editorVersionName")
  public String editorVersionName = "0.0.0";
  /**
   * Report format number. It is written out as 6 unless it is overwritten.
   */
  @com.google.gson.annotations.SerializedName("version")
  public Number version = 6;
  @com.google.gson.annotations.SerializedName("timeCost")
  public Number timeCost = -1;
  @com.google.gson.annotations.SerializedName("testTimeCost")
  public Number testTimeCost = -1;
  @com.google.gson.annotations.SerializedName("downloadCost")
  public Number downloadCost = -1;
  @com.google.gson.annotations.SerializedName("status")
  public Number status = -1;
  @com.google.gson.annotations.SerializedName("downloadStatus")
  public Number downloadStatus = -1;
  @com.google.gson.annotations.SerializedName("downloadInfo")
  public String downloadInfo = "";
  @com.google.gson.annotations.SerializedName("downloadSOInfo")
  public Map<String, Number> downloadSOInfo;
  @com.google.gson.annotations.SerializedName("appArm")
  public String appArm;
  @com.google.gson.annotations.SerializedName("downloadSOCost")
  public long downloadSOCost = -1;
  @com.google.gson.annotations.SerializedName("localResultBefore")
  public String localResultBefore;
  @com.google.gson.annotations.SerializedName("runReason")
  public Number runReason = 0;
  @com.google.gson.annotations.SerializedName("errorCode")
  public Number errorCode = 0;


  @com.google.gson.annotations.SerializedName("errorMsg")
  public String errorMsg;
  @com.google.gson.annotations.SerializedName("downloadErrorMsg")
  public String downloadErrorMsg = "";

  @com.google.gson.annotations.SerializedName("resultTimeStamp")
  public Number resultTimeStamp = 0;

  @com.google.gson.annotations.SerializedName("isForceTest")
  public boolean isForceTest = false;

  @com.google.gson.annotations.SerializedName("needSubTestCount")
  public Number needSubTestCount = 0;
  @com.google.gson.annotations.SerializedName("testedSubTestCount")
  public Number testedSubTestCount = 0;

  @com.google.gson.annotations.SerializedName("needAutoTestConfigs")
  public Map<String, Object> needAutoTestConfigs = new HashMap<>();

  @com.google.gson.annotations.SerializedName("benchmarkConfigs")
  public BenchmarkConfigs benchmarkConfigs;

  @com.google.gson.annotations.SerializedName("needForceTestConfigs")
  public Map<String, Object> needForceTestConfigs = new HashMap<>();



  public void addRunReason(int reason) {
    // The cast needs runReason to hold an Integer. The default 0 is boxed as an Integer, and so is
    // every value this method stores. For example, runReason 1 with reason 4 gives 1 | 4, which is
    // 5.
    runReason = reason | ((Integer) runReason).intValue();
  }
}
