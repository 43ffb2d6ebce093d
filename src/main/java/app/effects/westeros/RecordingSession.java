/*
 * Builds and owns one capture pipeline. The constructor creates either a westeros wrapper with its
 * own daenerys or a standalone daenerys. Then, depending on the RecordingConfig flags, it attaches
 * camera and audio capture, frame callbacks, stats listeners, a face detector and a set of
 * plugins. JSON stats pass through an inner listener that rewrites them, reports them to
 * DeviceInfoReporter and then forwards them to the optional outside statsListener. stopCapturing,
 * resumeCapturing and release all run under one shared lock.
 */
package app.effects.westeros;

import android.content.Context;
import android.os.Build;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.FrameRateAdapterCallback;
import com.kwai.camerasdk.audioCapture.a;
import com.kwai.camerasdk.d$d;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.PreviewStats;
import com.kwai.camerasdk.models.SessionStats;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.stats.StatsListener;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.video.westeros.Westeros;
import com.kwai.video.westeros.audioplugin.AudioPlugin;
import com.kwai.video.westeros.mmuplugin.MmuPlugin;
import com.kwai.video.westeros.models.RecordSubBusiness;
import com.kwai.video.westeros.models.SalientData;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.kwai.video.westeros.v2.faceless.FacelessPlugin;
import com.kwai.video.westeros.v2.yar.YarPlugin;
import com.kwai.video.westeros.v2.ycnn.YcnnPlugin;
import com.kwai.video.westeros.v2.ykitplugin.YKitPlugin;

import app.camera.EncodeConfig;
import app.camera.EnableSwitch;

import audio.AudioCaptureImpl;

import capture.CaptureManager;
import capture.DeviceInfoReporter;

import encoder.dp.DpHardwareEncodeResult;

import factory.AudioCaptureFactory;
import factory.CameraControllerFactory;

import hardware.probe.HardwareSupport;

import models.FaceDetectMode;

import org.json.JSONException;
import org.json.JSONObject;

import preview.FrameCallback;

public class RecordingSession {
  public CameraController cameraController;
  public Daenerys daenerys;
  /**
   * Created only when enableAudio is set. The constructor casts it to AudioCaptureImpl to register
   * daenerys as a sink.
   */
  public a audioCapture;
  /**
   * Null when enableWesteros is off. Whether it is set decides who disposes daenerys and whether
   * plugins and a face detector are created.
   */
  public Westeros westeros;
  public FaceDetectorContext faceDetectorContext;
  /**
   * Built only when westeros exists. Every plugin getter returns null while it is null, and
   * releasePlugins nulls it again during teardown.
   */
  public WesterosPluginHolder pluginSet;
  /**
   * Optional outside listener. Each forwarding callback checks it for null first, so it may stay
   * unset.
   */
  public StatsListener statsListener;
  /**
   * Read back from the stats holder after any configured id is applied, and sent with each QoS
   * report.
   */
  public String sessionId;
  /**
   * AVC hardware-encode summary built in the constructor. It is embedded as dp_encode_result in
   * performance reports taken while recording.
   */
  public JSONObject statsJson;
  public DaenerysConfig daenerysConfig;

  /**
   * Shared by release, stopCapturing and resumeCapturing, so teardown cannot interleave with a
   * pause or resume.
   */
  public Object lock = new Object();
  /**
   * Appended to every debug info string. It starts empty and is replaced by a newline plus the
   * latest salient data.
   */
  public String debugSuffix = "";

  public a getAudioCapture() {
    return audioCapture;
  }

  public CameraController getCameraController() {
    return cameraController;
  }

  public Daenerys getDaenerys() {
    return daenerys;
  }

  public Westeros getWesteros() {
    return westeros;
  }

  /**
   * Passes the context to the faceless plugin initializer. It does nothing when pluginSet is null,
   * which is the case when westeros is disabled or after release.
   */
  public void attachContext(Context context) {
    if (pluginSet != null) {
      pluginSet.initFacelessPlugin(context);
    }
  }

  public void setStatsListener(StatsListener listener) {
    this.statsListener = listener;
  }

  /**
   * Disposes camera and audio before the pipeline they feed. With westeros, releasePlugins is
   * handed to westeros.dispose as its callback instead of being called here. Without westeros,
   * daenerys is disposed directly. The face detector is freed last. Every field is nulled, so a
   * second call does nothing.
   */
  public void release() {
    synchronized (lock) {
      if (cameraController != null) {
        cameraController.dispose();
        cameraController = null;
      }

      if (audioCapture != null) {
        audioCapture.dispose();
        audioCapture = null;
      }

      if (westeros != null) {
        westeros.dispose(this::releasePlugins);
        westeros = null;
        // This Daenerys belonged to Westeros and was disposed with it.
        daenerys = null;
      } else if (daenerys != null) {
        daenerys.dispose();
        daenerys = null;
      }

      releaseFaceDetector();
    }
  }

  public AudioPlugin getAudioPlugin() {
    if (pluginSet != null) {
      return pluginSet.getAudioPlugin();
    } else {
      return null;
    }
  }

  /**
   * Returns null when either the holder or its faceless plugin is missing, so callers never hit a
   * null dereference here.
   */
  public FaceMagicController getFaceMagicController2() {
    if (pluginSet == null || pluginSet.getFacelessPlugin() == null) {
      return null;
    } else {
      return pluginSet.getFacelessPlugin().getFaceMagicController();
    }
  }

  public FacelessPlugin getFacelessPlugin() {
    if (pluginSet != null) {
      return pluginSet.getFacelessPlugin();
    } else {
      return null;
    }
  }

  public MmuPlugin getMmuPlugin() {
    if (pluginSet != null) {
      return pluginSet.getMmuPlugin();
    } else {
      return null;
    }
  }

  public YarPlugin getYarPlugin() {
    if (pluginSet != null) {
      return pluginSet.getYarPlugin();
    } else {
      return null;
    }
  }

  public YcnnPlugin getYcnnPlugin() {
    if (pluginSet != null) {
      return pluginSet.getYcnnPlugin();
    } else {
      return null;
    }
  }

  public YKitPlugin getYKitPlugin() {
    if (pluginSet != null) {
      return pluginSet.getYKitPlugin();
    } else {
      return null;
    }
  }

  public FaceDetectorContext getFaceDetectorContext() {
    return faceDetectorContext;
  }

  /**
   * Pauses without releasing anything: camera preview stops, audio capture stops and face magic
   * pauses. Each step is skipped when its part is absent.
   */
  public void stopCapturing() {
    synchronized (lock) {
      if (cameraController != null) {
        cameraController.stopPreview();
      }

      if (audioCapture != null) {
        audioCapture.stopCapture();
      }

      if (pluginSet != null) {
        pluginSet.pauseFaceMagic();
      }
    }
  }

  /**
   * Reverses stopCapturing. Audio restarts only when enableAudio is true and audio capture exists,
   * so a caller can resume video alone.
   */
  public void resumeCapturing(boolean enableAudio) {
    synchronized (lock) {
      if (cameraController != null) {
        cameraController.resumePreview();
      }

      if (audioCapture != null && enableAudio) {
        audioCapture.startCapture();
      }

      if (pluginSet != null) {
        pluginSet.resumeFaceMagic();
      }
    }
  }

  /**
   * Nulls the context after disposal, so repeated calls, including the one made from release, do
   * nothing.
   */
  public final void releaseFaceDetector() {
    if (faceDetectorContext != null) {
      faceDetectorContext.dispose();
      faceDetectorContext = null;
    }
  }

  /**
   * Frees each plugin in the holder and then drops the holder. The null check makes a second run
   * do nothing.
   */
  private void releasePlugins() {
    if (pluginSet != null) {
      pluginSet.releaseFacelessPlugin();
      pluginSet.releaseYcnnPlugin();
      pluginSet.releaseYKitPlugin();
      pluginSet.releaseYarPlugin();
      pluginSet.releaseMmuPlugin();
      pluginSet.releaseAudioPlugin();
      pluginSet = null;
    }
  }

  /**
   * Requires daenerys to be set, so the constructor calls it only after the pipeline exists. It
   * hands daenerys a StatsListener that forwards debug info, JSON stats and segment stats to
   * statsListener and ignores pipeline info and preview stats. It sets an error listener with an
   * empty handler. It hooks salient data only if a Ycnn plugin exists at the moment of the call.
   */
  public final void registerStatsListeners() {
    daenerys.i0(new StatsListener() {
      @Override
      public void OnPipelineInfo(String s) {

      }

      @Override
      public void onPreviewStats(PreviewStats previewStats) {

      }

      @Override
      public void onDebugInfo(String s) {
        // debugSuffix stays empty until the Ycnn plugin reports salient data.
        String stats = s + debugSuffix;
        if (statsListener != null) {
          statsListener.onDebugInfo(stats);
        }
      }

      @Override
      public void onReportJsonStats(String jsonStats) {
        // If parsing or a put fails, the stack trace is printed and the last assigned string is
        // forwarded as it is.
        try {
          JSONObject jsonObject = new JSONObject(jsonStats);

          // On API level M the camera section is removed from the report.
          if (jsonObject.optJSONObject("camera") != null
              && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            jsonObject.remove("camera");
            jsonStats = jsonObject.toString();
          }
          // Adds encoder details to performance reports taken while recording. The encode summary
          // is added only when hardware encoding is enabled. The retry flag and the device name
          // (an empty string if null) are always added, and the video bitrate is added when a
          // config exists.
          if ("performance".equals(jsonObject.optString("type"))
              && jsonObject.optBoolean("is_recording")) {
            HardwareSupport hardwareSupport = HardwareSupport.Holder.INSTANCE;
            if (hardwareSupport.isHardwareEnabled()) {
              jsonObject.put("dp_encode_result", statsJson);
            }
            jsonObject.put("hw_encode_downgrade", hardwareSupport.isRetryEnabled());
            jsonObject.put("local_hw_source",
                hardwareSupport.getDeviceName() != null ? hardwareSupport.getDeviceName() : "");
            if (daenerysConfig != null) {
              jsonObject.put("video_bitrate_kbps", daenerysConfig.getVideoBitrateKbps());
            }
          }

          // Re-serializes even when nothing was added, so the forwarded string is always the
          // parsed form.
          jsonStats = jsonObject.toString();
        } catch (JSONException e) {
          new StringBuilder().append("onReportJsonStats error ").append(e);
          e.printStackTrace();
        }

        // Reporting failures are caught so that the outside listener is still called.
        try {
          DeviceInfoReporter.reportQos(jsonStats, sessionId);
        } catch (IllegalArgumentException e) {
          new StringBuilder().append("illegalArgumentException :").append(e);
        } catch (Exception e) {
          new StringBuilder().append("exception :").append(e);
        }

        if (statsListener != null) {
          statsListener.onReportJsonStats(jsonStats);
        }
      }

      @Override
      public void onSessionSegmentStats(SessionStats segmentStats) {
        if (statsListener != null) {
          statsListener.onSessionSegmentStats(segmentStats);
        }
      }
    });

    daenerys.I().setOnErrorListener(new StatsHolder.OnErrorListener() {
      @Override
      public void onReportError(d$d errorType, int errorCode, String errorMessage) {
      }
    });

    if (getYcnnPlugin() != null) {

      getYcnnPlugin().setOnSalientDataListender(new YcnnPlugin.
              OnSalientDataListender() {

        @Override
        public void onSalientData(SalientData data) {
          // Each update replaces the suffix rather than appending to it.
          debugSuffix = "\n" + data;
        }
      });
    }
  }

  public final void registerFrameRateCallback() {
    // Hands daenerys a frame rate callback whose fps and resolution handlers are both empty.
    daenerys.a0(new FrameRateAdapterCallback() {
      @Override
      public void onFrameRateChange(int fps) {
      }

      @Override
      public void onResolutionChange(int width, int height) {
      }
    });
  }

  /**
   * Needs westeros. Without it no detector is created, and release has nothing to dispose. The
   * detector uses the application context and Ycnn face detect mode.
   */
  public final void initFaceDetector(Context context) {
    if (westeros != null) {
      faceDetectorContext =
          new FaceDetectorContext(context.getApplicationContext(), FaceDetectMode.kYcnnFaceDetect);
      westeros.setFaceDetectorContext(faceDetectorContext);
    }
  }

  public RecordingSession(
      Context context,
      FrameCallback callback,
      CameraController.g_2 cameraCallback,
      DaenerysCaptureConfig captureConfig,
      DaenerysConfig daenerysConfig,
      RecordingConfig recordingConfig) {
    // With westeros, daenerys comes from it and is disposed along with it. Otherwise a standalone
    // daenerys is created and owned by this session.
    if (recordingConfig.enableWesteros) {
      westeros = new Westeros(context.getApplicationContext(), daenerysConfig, null);
      westeros.setSubBusiness(RecordSubBusiness.forNumber(recordingConfig.recordSubBusiness));
      daenerys = westeros.getDaenerys();
    } else {
      daenerys = new Daenerys(context.getApplicationContext(), daenerysConfig, null);
    }
    this.daenerysConfig = daenerysConfig;

    if (recordingConfig.enableCamera) {
      cameraController =
          CameraControllerFactory.create(context.getApplicationContext(), captureConfig, cameraCallback);
      daenerys.X(cameraController);
    }

    if (recordingConfig.enableAudio) {
      // Sample rate and channel count come from the capture config.
      audioCapture =
          AudioCaptureFactory.create(context.getApplicationContext(), captureConfig.getSampleRate(), captureConfig.getChannelCount());
      ((AudioCaptureImpl) audioCapture).addSink(daenerys);
    }

    daenerys.g0(callback);

    // The frame callback was already passed to g0 above. It also goes to Y, but only when
    // enableSink is set and the callback is non-null.
    if (recordingConfig.enableSink && callback != null) {
      daenerys.Y(callback);
    }

    // A null or empty configured id leaves the stats holder's own id in place. In either case the
    // id actually in use is read back next.
    if (recordingConfig.sessionId != null && !recordingConfig.sessionId.isEmpty()) {
      daenerys.I().setSessionId(recordingConfig.sessionId);
    }

    sessionId = daenerys.I().getSessionId();

    registerStatsListeners();
    statsJson = new JSONObject();
    // Summarizes AVC support from the current record session's encode config. An enable value of 1
    // gives avcEnable 1 and is_support true, and -1 gives avcEnable -1 and is_support false. A
    // value of 0 copies the probed result fields, or stores an empty encodeResult if no probe
    // exists, and any other value is stored as it is. With no config or no AVC switch, the object
    // stays empty.
    try {
      EncodeConfig encodeConfig =
          CaptureManager.getInstance().getRecordSession().getEncodeConfig();
      if (encodeConfig != null) {
        EnableSwitch avcEnableSwitch = encodeConfig.getAvcConfig();
        if (avcEnableSwitch != null) {
          int avcEnable = avcEnableSwitch.getEnable();
          if (avcEnable == 1) {
            statsJson.put("avcEnable", 1);
            statsJson.put("is_support", true);
          } else if (avcEnable == -1) {
            statsJson.put("avcEnable", -1);
            statsJson.put("is_support", false);
          } else if (avcEnable == 0) {
            DpHardwareEncodeResult avcEncodeResult = HardwareSupport.Holder.INSTANCE.getEncodeConfig();
            if (avcEncodeResult != null) {
              statsJson.put("avcEnable", 0);
              statsJson.put("is_support", avcEncodeResult.isSupport);
              statsJson.put("error_code", avcEncodeResult.errorCode);
              statsJson.put("info_source", avcEncodeResult.infoSource);
              statsJson.put("not_support_reason", avcEncodeResult.notSupportReason);
              statsJson.put("profile", avcEncodeResult.profile);
            } else {
              statsJson.put("avcEnable", 0);
              statsJson.put("encodeResult", "");
            }
          } else {
            statsJson.put("avcEnable", avcEnable);
          }
        }
      }
    } catch (JSONException e) {
      e.toString();
      e.printStackTrace();
    }

    registerFrameRateCallback();

    if (recordingConfig.enableFaceDetector) {
      initFaceDetector(context);
    }

    // Plugins need westeros. The flags map as follows: enablePlugins to faceless, enableFrameRate
    // to Ycnn, enableEncoder to YKit, enablePreview to Yar, enableRecordStats to Mmu and
    // enableFaceTracking to the audio plugin.
    if (westeros != null) {
      pluginSet = new WesterosPluginHolder(westeros);

      if (recordingConfig.enablePlugins) {
        pluginSet.initFacelessPlugin(context);
      }

      if (recordingConfig.enableFrameRate) {
        pluginSet.initYcnnPlugin();
      }

      if (recordingConfig.enableEncoder) {
        pluginSet.initYKitPlugin();
      }

      if (recordingConfig.enablePreview) {
        pluginSet.initYarPlugin();
      }

      if (recordingConfig.enableRecordStats) {
        pluginSet.initMmuPlugin();
      }

      if (recordingConfig.enableFaceTracking) {
        pluginSet.initAudioPlugin();
      }
    }
  }
}
