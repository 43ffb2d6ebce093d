/*
 * Logs share actions for a photo. logShareWithBreathe packs channel details into a parameter
 * string and passes it to logShareEvent. logShareEvent puts that string on the element package,
 * adds a share photo package and hands the builder to Analytics.AnalyticsLogger.setLogListener.
 */
package app.analytics;

import app.common.RouterParamsBuilder;
import app.feed.model.PhotoEntity;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import app.log3.Analytics;
import logevent.LoginEventBuilderExtended;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

public class ShareEventLogger {

	/**
	 * Returns null for a null photo, and the content package then carries no photo package. String
	 * fields are copied as they are, without converting nulls to empty strings.
	 */
	public static ClientContent.PhotoPackage buildSharePhotoPackage(PhotoEntity photo) {
		if (photo == null) {
			return null;
		}
		ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
		photoPackage.type = 1;
		photoPackage.identity = photo.photoId;
		try {
			// A userId that does not parse as a long throws; the exception is ignored and authorId
			// keeps its default.
			photoPackage.authorId = Long.valueOf(photo.userId);
		} catch (Exception ignore) {
		}
		photoPackage.expTag = photo.expTag;
		photoPackage.llsid = photo.listLoadSequenceID;
		photoPackage.index = photo.photoRealIndex;
		photoPackage.fullScreenDisplay = true;
		return photoPackage;
	}

	public static void logShareEvent(String mAction2, String mPhotoId, PhotoEntity photo) {
		ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
		elementPackage.action2 = mAction2;
		// A null second argument becomes an empty string, so the element params are never null.
		elementPackage.params = mPhotoId == null ? "" : mPhotoId;
		ClientContent.PhotoPackage photoPackage = buildSharePhotoPackage(photo);
		ContentPackage contentPackage = new ContentPackage();
		contentPackage.photoPackage = photoPackage;
		LoginEventBuilderExtended newBuilder = LoginEventBuilderExtended.create();
		newBuilder.setType(1);
		newBuilder.setElementPackage(elementPackage);
		newBuilder.setContentPackage(contentPackage);
		Analytics.AnalyticsLogger.setLogListener(newBuilder);
	}

	public static void logShareWithBreathe(String action2, PhotoEntity photo, String breatheChannel, boolean isFriendFeed) {
		RouterParamsBuilder rpb = RouterParamsBuilder.create();
		rpb.putString("breathe_channel", breatheChannel);
		// The COMMON channel gives an empty dynamic_name; any other channel, such as "X", is
		// repeated as the name.
		rpb.putString("dynamic_name", "COMMON".equals(breatheChannel) ? "" : breatheChannel);
		rpb.putString("friend_profile", flagToString(isFriendFeed));
		logShareEvent("SHARE_PHOTO", rpb.toString(), photo);
	}

	public static String flagToString(boolean isTrue) {
		return isTrue ? "TRUE" : "FALSE";
	}

}
