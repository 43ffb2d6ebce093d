/*
 * Builds the nano protobuf packages that describe a comment on a photo for client logging, and
 * sends a comment exposure event. sendCommentExposure drives the flow: buildCommentLog reaches
 * buildCommentContent, which pairs buildPhotoPackage with buildCommentPackage, whose work is done
 * in buildCommentInfo. buildCommentElement adds the element package, and the assembled builder
 * goes to the shared Analytics.appLogger through setLogListener. The two tag helpers turn a
 * comment's tag id into a numeric code and into a name, and the name feeds the user label. Every
 * method is static and keeps no state.
 */
package app.analytics;

import app.feed.model.CommentInfo;
import app.feed.model.PhotoEntity;

import app.log3.AppLogger;
import app.log3.Analytics;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.utility.TextUtils;

import logevent.LoginEventBuilderExtended;

import com.kuaishou.client.log.content.packages.nano.ClientContent.CommentPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;

public class CommentLogs {
    public CommentLogs() {
        super();
    }

    /**
     * String fields go through emptyIfNull, so a null photo id, exp tag or llsid becomes "". type
     * is fixed at 1 and fullScreenDisplay at false. photo must be non-null.
     */
    public static ClientContent.PhotoPackage buildPhotoPackage(PhotoEntity photo) {
        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
        photoPackage.identity = TextUtils.emptyIfNull(photo.photoId);
        // userId must be a decimal number string: Long.valueOf throws NumberFormatException on
        // null or non-numeric text, so "12345" gives 12345 but a missing id aborts the whole
        // package.
        photoPackage.authorId = Long.valueOf(photo.userId).longValue();
        photoPackage.type = 1;
        photoPackage.expTag = TextUtils.emptyIfNull(photo.expTag);
        photoPackage.llsid = TextUtils.emptyIfNull(photo.listLoadSequenceID);
        photoPackage.index = photo.photoRealIndex;
        photoPackage.fullScreenDisplay = false;
        return photoPackage;
    }

    /**
     * Tag ids 1 to 7 each map to a name, for example 4 gives "AUTHOR_LIKED". A null tag or any
     * other id falls through to "". buildCommentInfo uses the result only to pick label parts.
     */
    public static String getCommentTagName(CommentInfo comment) {
        if(comment.mCommentTag != null) {
            switch(comment.mCommentTag.mTagId) {
                case 1: {
                    return "AUTHOR";
                }
                case 2: {
                    return "FOLLOWING";
                }
                case 3: {
                    return "FRIEND";
                }
                case 4: {
                    return "AUTHOR_LIKED";
                }
                case 5: {
                    return "SELECTED";
                }
                case 6: {
                    return "COMMENT_CHAMP";
                }
                case 7: {
                    return "COMMENT_HUNTER";
                }
            }
        }

        return "";
    }

    /**
     * Produces the value stored in CommentPackage.commentTag: id 1 gives 2, 2 gives 4, 4 gives 3
     * and 5 gives 1. Ids 3, 6 and 7, which do have names above, and a null tag all give 0.
     */
    public static int getCommentTagCode(CommentInfo comment) {
        if(comment.mCommentTag != null) {
            if(comment.mCommentTag.mTagId == 1) {
                return 2;
            }

            if(comment.mCommentTag.mTagId == 2) {
                return 4;
            }

            if(comment.mCommentTag.mTagId == 4) {
                return 3;
            }

            if(comment.mCommentTag.mTagId == 5) {
                return 1;
            }
        }

        return 0;
    }

    public static void sendCommentExposure(PhotoEntity photo, CommentInfo comment) {
        // pasted is always false here, and the reply id comes from the comment itself. comment
        // must be non-null because its field is read before buildCommentContent's null check.
        ContentPackage contentPackage = CommentLogs.buildCommentLog(photo, comment, comment.mReplyToCommentId, false);
        // Assigns the photo package again from the same builder, replacing what buildCommentLog
        // stored.
        contentPackage.photoPackage = CommentLogs.buildPhotoPackage(photo);
        // Element type 3, name "audience_head" and action 510 are the same for every exposure.
        ClientEvent.ElementPackage elementPackage = CommentLogs.buildCommentElement(comment, 3, "audience_head", 510);
        AppLogger logger = Analytics.appLogger;
        LoginEventBuilderExtended builder = LoginEventBuilderExtended.create();
        builder.setType(1);
        builder.setElementPackage(elementPackage);
        builder.setContentPackage(contentPackage);
        logger.setLogListener(builder);
    }

    /**
     * Shortcut to buildCommentContent with checkRecall off and an empty reply author id.
     */
    public static ContentPackage buildCommentLog(PhotoEntity photo, CommentInfo comment, String replyId, boolean pasted) {
        return CommentLogs.buildCommentContent(photo, comment, replyId, pasted, false, "");
    }

    /**
     * index is fixed at 2 and name passes through emptyIfNull. value is 2 for a nearby author,
     * else 1 for a friend comment, and otherwise keeps the package default. A null comment skips
     * that choice.
     */
    public static ClientEvent.ElementPackage buildCommentElement(CommentInfo comment, int type, String name, int action) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = type;
        elementPackage.name = TextUtils.emptyIfNull(name);
        elementPackage.action = action;
        elementPackage.index = 2;
        if(comment != null) {
            // The nearby-author check runs first, so a comment flagged both ways gets 2.
            if(comment.mIsNearbyAuthor) {
                elementPackage.value = 2;
            }
            else if(comment.mIsFriendComment) {
                elementPackage.value = 1;
            }
        }

        return elementPackage;
    }

    public static CommentPackage buildCommentPackage(CommentInfo comment, String replyId, boolean pasted, boolean checkRecall, String replyAuthorId) {
        return CommentLogs.buildCommentInfo(comment, replyId, pasted, checkRecall, replyAuthorId);
    }

    /**
     * comment must be non-null. Ids go through emptyIfNull, and the numeric tag comes from
     * getCommentTagCode. index 1, tagType "0" and childComment false are fixed. The method then
     * adds the recall type, the pin mark and a combined user label.
     */
    public static CommentPackage buildCommentInfo(CommentInfo comment, String replyId, boolean pasted, boolean checkRecall, String replyAuthorId) {
        CommentPackage commentPackage = new CommentPackage();
        commentPackage.identity = TextUtils.emptyIfNull(comment.mId);
        commentPackage.replyIdentity = TextUtils.emptyIfNull(replyId);
        commentPackage.pasted = pasted;
        commentPackage.replyAuthorId = TextUtils.emptyIfNull(replyAuthorId);
        commentPackage.commentTag = CommentLogs.getCommentTagCode(comment);
        commentPackage.authorId = TextUtils.emptyIfNull(comment.userId);
        commentPackage.hot = comment.mIsHot;
        commentPackage.god = comment.mIsAmazing;
        commentPackage.childComment = false;
        commentPackage.childCommentCount = comment.mSubCommentCount;
        commentPackage.index = 1;
        commentPackage.tagType = "0";
        commentPackage.emotionId = TextUtils.emptyIfNull(comment.getGifId());
        // recallType is written only when checkRecall is on, the comment is hot and its recall
        // type is 1 or 2. Any other case leaves the package default.
        if(checkRecall) {
            if(comment.mIsHot) {
                if(comment.mRecallType == 1) {
                    commentPackage.recallType = 1;
                }
                else if(comment.mRecallType == 2) {
                    commentPackage.recallType = 2;
                }
            }
        }

        if(comment.mIsPin) {
            commentPackage.commentMark = "PIN";
        }

        // The label joins up to three parts with "&" in a fixed order: first the tag name when it
        // is COMMENT_CHAMP, COMMENT_HUNTER or FRIEND, then "LV" plus the level, then BIG_FAN. A
        // friend at level 5 who is a big fan gives "FRIEND&LV5&BIG_FAN", and level 5 alone gives
        // "LV5".
        String tagName = CommentLogs.getCommentTagName(comment);
        StringBuilder label = new StringBuilder();
        if(("COMMENT_CHAMP".equals(tagName)) || ("COMMENT_HUNTER".equals(tagName)) || ("FRIEND".equals(tagName))) {
            label.append(tagName);
        }

        if(comment.mCommentLevel != null) {
            // Levels of 1 or below add nothing to the label.
            if(comment.mCommentLevel.mLevel > 1) {
                String levelPrefix;
                // "&" is prefixed only after an earlier part, so the label never starts with a
                // separator.
                if(label.length() == 0) {
                    levelPrefix = "LV";
                }
                else {
                    levelPrefix = "&LV";
                }

                label.append(levelPrefix);
                label.append(comment.mCommentLevel.mLevel);
            }
        }

        if(comment.mIsBigFan) {
            String fanLabel;
            if(label.length() == 0) {
                fanLabel = "BIG_FAN";
            }
            else {
                fanLabel = "&BIG_FAN";
            }

            label.append(fanLabel);
        }

        commentPackage.commentUserLabel = label.toString();
        return commentPackage;
    }

    public static ContentPackage buildCommentContent(PhotoEntity photo, CommentInfo comment, String replyId, boolean pasted, boolean checkRecall, String replyAuthorId) {
        // With a null comment or photo the result is an empty ContentPackage with neither
        // subpackage set, not an exception.
        if(comment != null && photo != null) {
            ContentPackage contentPackage = new ContentPackage();
            contentPackage.photoPackage = CommentLogs.buildPhotoPackage(photo);
            contentPackage.commentPackage = CommentLogs.buildCommentPackage(comment, replyId, pasted, checkRecall, replyAuthorId);
            return contentPackage;
        }

        return new ContentPackage();
    }
}
