/*
 * Builds a flat parameter string that describes a feed photo and attaches it to an analytics
 * event, together with an element package and a content package. buildPhotoParams passes no
 * referral ids to buildPhotoParamsExtended. logPhotoAction puts that string on the current URL
 * package, adds the photo package from PhotoPackageBuilder and hands the assembled builder to
 * Analytics.AnalyticsLogger.setLogListener.
 */
package app.analytics;

import app.common.DateFormatter;
import app.common.RouterParamsBuilder;
import json.EventParams;
import app.feed.model.PhotoEntity;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import app.log3.Analytics;
import logevent.LoginEventBuilderExtended;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.utility.TextUtils;

import java.util.Arrays;

public class PhotoEventLogger {
	/**
	 * Treats text that TextUtils.isEmpty rejects, a lone "..." or a single space as having no
	 * caption. Any other string counts as real text.
	 */
	public static boolean isPlaceholderText(String text) {
		if (TextUtils.isEmpty(text) || "...".equals(text) || " ".equals(text)) {
			return true;
		}
		return false;
	}

	public static String buildPhotoParams(PhotoEntity photo) {
		return buildPhotoParamsExtended(photo, null, null);
	}

	/**
	 * For a null photo every photo field is skipped and the result holds only is_can_up_slide.
	 * Referral ids are written only when non-empty, so buildPhotoParams, which passes nulls,
	 * leaves those keys out.
	 */
	public static String buildPhotoParamsExtended(PhotoEntity photo, String referPhotoId, String referLlsid) {
		EventParams params = new EventParams();
		if (photo != null) {
			params.putString("created", DateFormatter.formatTime(photo.mTimestamp));
			// Any positive mLiked value counts as liked; zero or a negative value does not.
			params.putBoolean("liked", photo.mLiked > 0);
			params.putNumber("num_like", photo.mLikeCount);
			params.putNumber("num_comment", photo.mCommentCount);
			params.putNumber("num_play", photo.mViewCount);
			params.putNumber("show_index", photo.photoRealIndex);
			params.putString("exp_tag", photo.expTag);
			params.putString("photo_id", photo.photoId);
			params.putNumber("photo_type", photo.type);
			params.putString("author_id", photo.userId);
			params.putString("llsid", photo.listLoadSequenceID);
			// These flags and the empty photoinfo are fixed, the same for every photo.
			params.putBoolean("is_full_screen", Boolean.TRUE);
			params.putBoolean("profile_feed_on", Boolean.FALSE);
			params.putBoolean("is_child_lock", Boolean.FALSE);
			params.putBoolean("share_identify", Boolean.FALSE);
			params.putBoolean("is_long_video", Boolean.FALSE);
			params.putBoolean("paid_video", Boolean.FALSE);
			params.putString("photoinfo", "");
			params.putString("photo_clip_type",  PhotoLogger.instance.getOrientation(photo));
			if (!TextUtils.isEmpty(referPhotoId)) {
				params.putString("profile_refer_pid", referPhotoId);
			}
			if (!TextUtils.isEmpty(referLlsid)) {
				params.putString("profile_refer_llsid", referLlsid);
			}
			// Gives "TRUE" for a real caption and "FALSE" for a placeholder. For example, caption
			// "..." makes isPlaceholderText return true, which gives "false" and then "FALSE".
			params.putString("is_title", String.valueOf(!isPlaceholderText(photo.mCaption)).toUpperCase());
			// A hot-topic type that matches none of the three known kinds still gets video_type
			// and photo_id_list, but no hot_topic_type.
			if (photo.mHotTopic != null) {
				params.putString("video_type", "HOTSPOT");
				params.putString("photo_id_list", Arrays.toString(photo.mHotTopic.mPhotoIds));
				// Calling equals on the constant means a null mType falls through every branch
				// instead of throwing.
				if (PhotoEntity.HotTopic.HotTopicType.challenge.mContent.equals(photo.mHotTopic.mType)) {
					params.putString("hot_topic_type", "CHALLENGE");
				} else if (PhotoEntity.HotTopic.HotTopicType.information.mContent.equals(photo.mHotTopic.mType)) {
					params.putString("hot_topic_type", "NEWS");
				} else if (PhotoEntity.HotTopic.HotTopicType.hotEvent.mContent.equals(photo.mHotTopic.mType)) {
					params.putString("hot_topic_type", "HOT_EVENT");
				}
			}
		}
		// Sits outside the null check, so this key is present even when photo is null.
		params.putNumber("is_can_up_slide", 1);
		return params.toString();
	}

	public static void logPhotoAction(PhotoEntity photo, String name, int type, int status, int action, boolean isSideBar) {
		ClientEvent.UrlPackage urlPackage = Analytics.AnalyticsLogger.getCurrentUrlPackage();
		urlPackage.params = buildPhotoParams(photo);
		ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
		elementPackage.type = type;
		elementPackage.name = name;
		elementPackage.action = action;
		// Side-bar actions get a scene parameter; otherwise the element params are left unset.
		if (isSideBar) {
			RouterParamsBuilder routerParamsBuilder = RouterParamsBuilder.create();
			routerParamsBuilder.putString("scene", "SIDE_BAR");
			elementPackage.params = routerParamsBuilder.build();
		}
		ContentPackage contentPackage = new ContentPackage();
		// photo must be non-null here, because buildPhotoPackage reads its fields without
		// checking.
		contentPackage.photoPackage = PhotoPackageBuilder.buildPhotoPackage(photo);
		LoginEventBuilderExtended newBuilder = LoginEventBuilderExtended.create();
		newBuilder.setReferer("");
		newBuilder.setUrlPackage(urlPackage);
		newBuilder.setType(5);
		newBuilder.setElementPackage(elementPackage);
		newBuilder.setContentPackage(contentPackage);
		newBuilder.setStatus(status);
		// The finished builder leaves this method through setLogListener.
		Analytics.AnalyticsLogger.setLogListener(newBuilder);
	}
}
