package app.benchmark;

import java.util.HashMap;
import java.util.Map;

/**
 * benchmarkCrash starts true, and the costs and statuses start at -1 or 0. Any field not assigned
 * is reported with these values.
 */
public class BenchmarkReport {
  // normal info
  @serialization.ConfigKey("boardPlatform")
  public String boardPlatform;
  @serialization.ConfigKey("benchmarkCrash")
  public boolean benchmarkCrash = true;
  @serialization.ConfigKey("editorVersionName")
  public String editorVersionName = "0.0.0";
  @serialization.ConfigKey("version")
  public Number version = 6;
  @serialization.ConfigKey("timeCost")
  public Number timeCost = -1;
  @serialization.ConfigKey("testTimeCost")
  public Number testTimeCost = -1;
  @serialization.ConfigKey("downloadCost")
  public Number downloadCost = -1;
  @serialization.ConfigKey("status")
  public Number status = -1;
  @serialization.ConfigKey("downloadStatus")
  public Number downloadStatus = -1;
  @serialization.ConfigKey("downloadInfo")
  public String downloadInfo = "";
  @serialization.ConfigKey("downloadSOInfo")
  public Map<String, Number> downloadSOInfo;
  @serialization.ConfigKey("appArm")
  public String appArm;
  @serialization.ConfigKey("downloadSOCost")
  public long downloadSOCost = -1;
  @serialization.ConfigKey("localResultBefore")
  public String localResultBefore;
  @serialization.ConfigKey("runReason")
  public Number runReason = 0;
  @serialization.ConfigKey("errorCode")
  public Number errorCode = 0;


  @serialization.ConfigKey("errorMsg")
  public String errorMsg;
  @serialization.ConfigKey("downloadErrorMsg")
  public String downloadErrorMsg = "";

  @serialization.ConfigKey("resultTimeStamp")
  public Number resultTimeStamp = 0;

  @serialization.ConfigKey("isForceTest")
  public boolean isForceTest = false;

  @serialization.ConfigKey("needSubTestCount")
  public Number needSubTestCount = 0;
  @serialization.ConfigKey("testedSubTestCount")
  public Number testedSubTestCount = 0;

  @serialization.ConfigKey("needAutoTestConfigs")
  public Map<String, Object> needAutoTestConfigs = new HashMap<>();

  @serialization.ConfigKey("benchmarkConfigs")
  public BenchmarkConfigs benchmarkConfigs;

  @serialization.ConfigKey("needForceTestConfigs")
  public Map<String, Object> needForceTestConfigs = new HashMap<>();



  /**
   * ORs the reason bits into runReason. Example: runReason 1 and reason 4 give 5. runReason must
   * hold an Integer here, or the cast throws ClassCastException.
   */
  public void addRunReason(int reason) {
    runReason = reason | ((Integer) runReason).intValue();
  }
}
