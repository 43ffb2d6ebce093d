/*
 * Mutable set of switches that RecordingSession reads in its constructor to decide which capture
 * parts and plugins to build. createDefault turns on every feature except the sink and debug
 * flags. It also selects video-record capture mode and sub-business 1, and leaves sessionId null,
 * so the session keeps the id its stats holder already has.
 */
package app.effects.westeros;

import models.CaptureMode;
import models.ColorSpace;

public class RecordingConfig {
  public static RecordingConfig createDefault() {
    RecordingConfig recordingConfig = new RecordingConfig();
    recordingConfig.enableCamera = true;
    recordingConfig.enableAudio = true;
    recordingConfig.enablePlugins = true;
    recordingConfig.enableFrameRate = true;
    recordingConfig.enableEncoder = true;
    recordingConfig.enablePreview = true;
    recordingConfig.enableFaceTracking = true;
    recordingConfig.enableRecordStats = true;
    recordingConfig.enableAudioProcessing = true;
    recordingConfig.enableFaceDetector = true;
    ColorSpace kBt601FullRange = ColorSpace.kBt601FullRange;
    recordingConfig.enableWesteros = true;
    recordingConfig.captureMode = CaptureMode.kVideoRecord;
    recordingConfig.recordSubBusiness = 1;
    recordingConfig.enableSink = false;
    recordingConfig.enableDebug = false;
    return recordingConfig;
  }

  public boolean enableCamera;
  public boolean enableAudio;
  public boolean enablePlugins;
  public boolean enableFrameRate;
  public boolean enableEncoder;
  public boolean enablePreview;
  public boolean enableFaceTracking;
  public boolean enableRecordStats;
  public boolean enableAudioProcessing;
  public boolean enableFaceDetector;
  public boolean enableWesteros;
  public CaptureMode captureMode;
  /**
   * Converted with RecordSubBusiness.forNumber only when enableWesteros is set, and ignored
   * otherwise.
   */
  public int recordSubBusiness;
  public boolean enableSink;
  public boolean enableDebug;
  public String sessionId;
}
