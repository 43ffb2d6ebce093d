/*
 * Handles the bridge command tinyVideoStatLogger in namespace ug by turning web-side PlayStats
 * into a ClientStat video stat event and logging it with realtime set. handle copies the timings
 * and photo id, fixes the player and video type fields, attaches the referring and current URL
 * packages, and packs photo, author, exp tag and llsid into the current package's params JSON. It
 * puts the DFM loading status into expParams. A static counter, read through Companion, counts
 * each event passed to the logger.
 */
package app.tiny.bridge;

import com.google.gson.JsonObject;
import androidx.fragment.app.FragmentActivity;

import com.drabelia.android.syleVex.TalsaTix;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

import app.bridge.BridgeResult;
import app.feed.model.PlayStats;
import app.log3.Analytics;
import app.log3.AppLogger;
import app.log4.UrlPackageUtils;
import dfm.loader.DfmManager;
import params.CommonParams;
import com.kuaishou.client.log.stat.packages.nano.ClientStat.StatPackage;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 上报视频播放/浏览详细数据
 */
 public final  class VideoStatLogHandler extends BaseWebFunction<PlayStats> {
    public static final Companion companion = new Companion(null);
    public static long eventCount;

    /**
     * Builds the status JSON for expParams: tiny_status is always 1, and dfm_ready, dfm_started
     * and dfm_loading_progress are whatever DfmManager reports at call time.
     */
    public final JsonObject buildStatusParams() {
        JsonObject params = new JsonObject();
        params.addProperty("tiny_status", 1);
        DfmManager dfmManager = DfmManager.INSTANCE;
        params.addProperty("dfm_ready", dfmManager.isBasisReadyWithoutDex());
        params.addProperty("dfm_started", dfmManager.isFeatureStarted());
        params.addProperty("dfm_loading_progress", dfmManager.getProgress());
        return params;
    }

    public VideoStatLogHandler() {
    }

    @Override
    public String commandName() {
        return "tinyVideoStatLogger";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String cbId, String instance, PlayStats input, String params) {
        PlayStats playData = input;
        // A null input returns error 125007 without logging or counting.
        if (playData == null) {
            generateErrorResult(webView, "ug", "tinyVideoStatLogger", 125007, "The Input parameter is invalid.", params);
            return;
        }

        StatPackage eventPackage = new StatPackage();
        ClientStat.VideoStatEvent videoStatEvent = new ClientStat.VideoStatEvent();
        videoStatEvent.duration = playData.durationTime;
        videoStatEvent.enterTime = playData.enterTime;
        videoStatEvent.leaveTime = playData.leaveTime;
        // Player and video types are fixed at 0, and enterPlayerAction at 1, for every event from
        // this command.
        videoStatEvent.playVideoType = 0;
        videoStatEvent.videoType = 0;
        videoStatEvent.playedDuration = playData.playedDuration;
        videoStatEvent.prepareDuration = playData.prepareTime;
        videoStatEvent.beginPlayTime = playData.beginPlayTime;
        videoStatEvent.photoId = playData.photoId;
        videoStatEvent.commentStayDuration = playData.commentStayTime;
        videoStatEvent.enterPlayerAction = 1;

        AppLogger log = Analytics.INSTANCE;
        videoStatEvent.referUrlPackage = log.getUrlPackage();
        // The current package is converted and its page2 replaced, so the event reports
        // SELECTED_VIDEO as its page, while the refer package is the logger's own.
        ClientEvent.UrlPackage urlPackage = UrlPackageUtils.toUrlPackage(log.getCurrentUrlPackage());
        urlPackage.page2 = "SELECTED_VIDEO";
        videoStatEvent.urlPackage = urlPackage;
        JsonObject urlParams = new JsonObject();
        urlParams.addProperty("photo_id", playData.photoId);
        urlParams.addProperty("photo_type", 0);
        urlParams.addProperty("author_id", playData.userId);
        urlParams.addProperty("exp_tag", playData.expTag);
        urlParams.addProperty("llsid", playData.listLoadSequenceID);
        // params holds the JSON serialized as a string; photo_type is always 0.
        urlPackage.params = urlParams.toString();
        videoStatEvent.expParams = buildStatusParams().toString();
        eventPackage.videoStatEvent = videoStatEvent;
        // The counter is static, so it is shared by all handler instances; it counts events that
        // reach logging and is read through Companion.getEventCount.
        ++eventCount;
        CommonParams option = CommonParams.create();
        option.realtime = true;
        log.logPageWithExtra(eventPackage, option);
        this.callBackFunction(webView, BridgeResult.Companion.success(), cbId, instance, null, params);
    }

    public  static final  class Companion {

         public Companion() {
         }
        public final long getEventCount() {
            return eventCount;
        }

        /**
         * This constructor takes the Kotlin marker; the static companion field calls it with null,
         * and it only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }}
