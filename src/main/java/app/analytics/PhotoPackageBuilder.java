/*
 * Turns a photo entity into an analytics photo package, and into an extra-params string that
 * describes its layout and comment flags. Both methods read photo fields directly, so photo must
 * not be null.
 */
package app.analytics;

import app.common.RouterParamsBuilder;
import app.feed.model.PhotoEntity;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.velbeno.utility.TextUtils;

public class PhotoPackageBuilder {
	public static ClientContent.PhotoPackage buildPhotoPackage(PhotoEntity photo) {
		ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
		photoPackage.index = 1;
		// The string fields go through nullToEmpty, so the package carries empty strings where the
		// photo has nulls.
		photoPackage.identity = TextUtils.nullToEmpty(photo.photoId);
		photoPackage.type = 1;
		String userId = photo.userId;
		photoPackage.sAuthorId = TextUtils.nullToEmpty(userId);
		// authorId is set only when userId parses as a long. A non-numeric id such as "abc"
		// throws, the exception is swallowed and authorId keeps its default, while sAuthorId still
		// holds the raw string.
		if (!TextUtils.isEmpty(userId)) {
			try {
				photoPackage.authorId = Long.valueOf(Long.valueOf(userId).longValue());
			} catch (Exception unused) {
			}
		}
		photoPackage.expTag = TextUtils.nullToEmpty(photo.expTag);
		photoPackage.llsid = TextUtils.nullToEmpty(photo.listLoadSequenceID);
		return photoPackage;
	}

	public static String buildPhotoExtraParams(PhotoEntity photo, boolean showCommentGuide) {
		String clipType = "VERTICAL";
		// A valid content location comes first. Otherwise a wider-than-tall photo, such as
		// 1920x1080, is LANDSCAPE, and a square or tall one stays VERTICAL.
		if (photo.mPhotoContentLocation != null && photo.mPhotoContentLocation.isValid()) {
			clipType = "LANDSCAPE_TERNARY";
		} else if (photo.getWidth() > photo.getHeight()) {
			clipType = "LANDSCAPE";
		}
		RouterParamsBuilder rpb = RouterParamsBuilder.create();
		rpb.putString("is_wow", photo.mHasAmazingComment ? "TRUE" : "FALSE");
		rpb.putString("style", "");
		rpb.putInt("is_photo_comment_guide", (showCommentGuide ? 1 : 0));
		rpb.putString("is_hot", photo.mHasHotComment ? "TRUE" : "FALSE");
		rpb.putString("is_poll", "FALSE");
		rpb.putString("photo_clip_type", clipType);
		return rpb.build();
	}

}
