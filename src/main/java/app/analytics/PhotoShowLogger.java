/*
 * Reports that a feed photo was shown. It builds a photo package carrying the photo's position,
 * draw time and two flags, and sends it as a show event through
 * Analytics.AnalyticsLogger.logShowStart. logPhotoShow only forwards its arguments unchanged to
 * logPhotoShowEvent.
 */
package app.analytics;

import app.common.RouterParamsBuilder;
import app.feed.model.PhotoEntity;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import app.log3.Analytics;
import app.util.StringChecks;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.utility.TextUtils;

public class PhotoShowLogger {
	/**
	 * Accepts a null photo and then returns a package with only default fields. The author id
	 * comes from StringChecks.toLongOrZero rather than being parsed here.
	 */
	public static ClientContent.PhotoPackage buildPhotoPackage(PhotoEntity photo) {
		ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
		if (photo != null) {
			photoPackage.type = 1;
			photoPackage.identity = TextUtils.emptyIfNull(photo.photoId);
			photoPackage.authorId = StringChecks.toLongOrZero(photo.userId);
			photoPackage.expTag = TextUtils.emptyIfNull(photo.expTag);
			photoPackage.llsid = TextUtils.emptyIfNull(photo.listLoadSequenceID);
		}
		return photoPackage;
	}

	public static void logPhotoShow(PhotoEntity photo, int modelCnt, int eventType, long cunsumeTime,
	                                int viewType, boolean isHasConv, boolean isShowNewInfoView) {
		logPhotoShowEvent(photo, modelCnt, eventType, cunsumeTime, viewType, isHasConv, isShowNewInfoView);
	}

	public static void logPhotoShowEvent(PhotoEntity photo, int modelCnt, int eventType, long cunsumeTime,
	                                     int viewType, boolean isHasConv, boolean isShowNewInfoView) {
		ClientContent.PhotoPackage photoPackage = buildPhotoPackage(photo);
		// The index and draw time come from the caller rather than from the photo.
		photoPackage.index = modelCnt;
		photoPackage.drawTime = cunsumeTime;
		RouterParamsBuilder routerParamsBuilder = RouterParamsBuilder.create();
		// isHasConv is logged under is_download and isShowNewInfoView under is_share, so the keys
		// do not match the parameter names.
		routerParamsBuilder.putBoolean("is_download", isHasConv);
		routerParamsBuilder.putBoolean("is_share", isShowNewInfoView);
		photoPackage.extraInfo = routerParamsBuilder.build();
		ContentPackage contentPackage = new ContentPackage();
		contentPackage.photoPackage = photoPackage;
		ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
		elementPackage.type = 14;
		elementPackage.name = "home_photo_show";
		// eventType becomes the element action, while viewType becomes the show event's status.
		elementPackage.action = eventType;
		elementPackage.action2 = "SHOW_PHOTO";
		// Set to an empty builder result rather than left unset.
		elementPackage.params = RouterParamsBuilder.create().build();
		ClientEvent.ShowEvent build = new ClientEvent.ShowEvent();
		build.contentPackage = contentPackage;
		build.elementPackage = elementPackage;
		build.status = viewType;
		Analytics.AnalyticsLogger.logShowStart(build);
	}
}
