/*
 * Builds click, element and play log events for a photo and passes them to the shared
 * Analytics.appLogger. Action helpers such as follow, likePhoto and unlikePhoto call sendElement,
 * which goes through sendElementEvent and sendEventWithFlags$default into sendEvent. sendClick and
 * sendPlayEvent assemble their events themselves. sendClick and sendEvent both merge the photo
 * fields from buildParams into the JSON params of the event's url package before calling
 * logClickStart. The class keeps no state beyond one shared instance, reachable as both instance
 * and INSTANCE.
 */
package app.analytics;

import com.google.gson.JsonObject;

import app.common.RouterParamsBuilder;

import app.feed.model.PhotoEntity;

import app.log3.AppLogger;
import app.log3.Analytics;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.utility.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import net.ellazo.GsonHolder;

import logevent.LoginEventBuilderExtended;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ProfilePackage;
import com.kuaishou.client.log.content.packages.nano.ClientContent.UserPackage;

public final class PhotoLogger {
    public static final PhotoLogger instance;

    static {
        instance = new PhotoLogger();
    }

    public static final PhotoLogger INSTANCE = instance;

    /**
     * Profile package with style 2; sendElementEvent attaches it only when withProfile is true.
     */
    public final ProfilePackage createStyle() {
        ProfilePackage profilePackage = new ProfilePackage();
        profilePackage.style = 2;
        return profilePackage;
    }

    /**
     * A null photo yields a package with only default fields. authorId stays 0 when userId is
     * null, and a non-numeric userId makes Long.parseLong throw NumberFormatException. Unlike
     * buildPhotoContent, llsid is copied as is and may be null, and index is never set.
     */
    public final ClientContent.PhotoPackage buildPhotoPackage(PhotoEntity photo) {
        long authorId = 0;
        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
        if(photo != null) {
            photoPackage.type = 1;
            photoPackage.identity = photo.photoId;
            String userId = photo.userId;
            if(userId != null) {
                authorId = Long.parseLong(userId);
            }

            photoPackage.authorId = authorId;
            photoPackage.expTag = TextUtils.emptyIfNull(photo.expTag);
            photoPackage.llsid = photo.listLoadSequenceID;
        }

        return photoPackage;
    }

    /**
     * Returns "LANDSCAPE_TERNARY" when the content location exists, is valid and is not mocked.
     * Otherwise it compares width with height, so 1920x1080 gives "LANDSCAPE" and a square
     * 1080x1080 gives "VERTICAL". photo must be non-null.
     */
    public final String getOrientation(PhotoEntity photo) {
        PhotoEntity.CutLocation location = photo.mPhotoContentLocation;
        if(location != null && location.isValid()) {
            PhotoEntity.CutLocation currentLocation = photo.mPhotoContentLocation;
            if(currentLocation == null || !currentLocation.isMockedSds) {
                return "LANDSCAPE_TERNARY";
            }
        }

        return photo.getWidth() > photo.getHeight() ? "LANDSCAPE" : "VERTICAL";
    }

    /**
     * Collects the photo fields that get merged into url params. Every missing value becomes "",
     * which for a null photo means all of them, and photo_type becomes 0. The LinkedHashMap keeps
     * insertion order, and the second author_id put stores the same value at the key's first
     * position.
     */
    public final Map<String, Object> buildParams(PhotoEntity photo) {
        Map<String, Object> params = new LinkedHashMap<>();
        String empty = "";
        String photoId = photo != null ? photo.photoId : null;
        if(photoId == null) {
            photoId = empty;
        }

        params.put("photo_id", photoId);
        int photoType = photo != null ? photo.type : 0;
        params.put("photo_type", Integer.valueOf(photoType));
        String authorId = photo != null ? photo.userId : null;
        if(authorId == null) {
            authorId = empty;
        }

        params.put("author_id", authorId);
        String llsid = photo == null ? null : photo.listLoadSequenceID;
        if(llsid == null) {
            llsid = empty;
        }

        params.put("llsid", llsid);
        String expTag = photo != null ? photo.expTag : null;
        if(expTag == null) {
            expTag = empty;
        }

        params.put("exp_tag", expTag);
        String userId = photo == null ? null : photo.userId;
        params.put("author_id", userId != null ? userId : empty);
        return params;
    }

    /**
     * Logs element "follow" with action 31 and action2 USER_FOLLOW, passing the author id as
     * user_id in the params. photo must be non-null.
     */
    public final void follow(PhotoEntity photo) {
        String key = "user_id";
        RouterParamsBuilder builder = RouterParamsBuilder.create();
        builder.putString(key, photo.userId);
        this.sendElement(1, photo, "follow", 1, 31, "USER_FOLLOW", false, builder.build());
    }

    /**
     * Same shape as follow, but with element "unfollow", action 32 and USER_UN_FOLLOW.
     */
    public final void unfollow(PhotoEntity photo) {
        String key = "user_id";
        RouterParamsBuilder builder = RouterParamsBuilder.create();
        builder.putString(key, photo.userId);
        this.sendElement(1, photo, "unfollow", 1, 32, "USER_UN_FOLLOW", false, builder.build());
    }

    /**
     * Photo package used by clicks and element events. photo must be non-null. llsid defaults to
     * "" but expTag is copied as is, and index comes from photoRealIndex.
     */
    public final ClientContent.PhotoPackage buildPhotoContent(PhotoEntity photo) {
        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
        photoPackage.identity = photo.photoId;
        String userId = photo.userId;
        photoPackage.authorId = userId != null ? Long.parseLong(userId) : 0;
        photoPackage.type = 1;
        photoPackage.fullScreenDisplay = false;
        photoPackage.expTag = photo.expTag;
        String llsid = photo.listLoadSequenceID;
        if(llsid == null) {
            llsid = "";
        }

        photoPackage.llsid = llsid;
        photoPackage.index = photo.photoRealIndex;
        return photoPackage;
    }

    public final void unlikePhoto(PhotoEntity photo, boolean withProfile) {
        // Uses action 307 and action2 DISLIKE_PHOTO. The params string comes from an empty
        // RouterParamsBuilder.
        this.sendElement(1, photo, "photo_unlike", 1, 307, "DISLIKE_PHOTO", withProfile, RouterParamsBuilder.create().build());
    }

    public final void likePhoto(PhotoEntity photo, boolean doubleClick, boolean withProfile) {
        // The event type is 2 for a double-click like and 1 otherwise; action is 306 and action2
        // LIKE_PHOTO.
        this.sendElement((doubleClick ? 2 : 1), photo, "photo_like", 1, 306, "LIKE_PHOTO", withProfile, RouterParamsBuilder.create().build());
    }

    /**
     * Sends a type 1 click with the given action2 and params, where null params become "". Both
     * url packages come from the logger, and the photo fields are merged into the current url
     * package's params before logClickStart.
     */
    public final void sendClick(PhotoEntity photo, String action2, String params) {
        ContentPackage contentPackage = new ContentPackage();
        contentPackage.photoPackage = this.buildPhotoContent(photo);
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = action2;
        if(params != null) {
        }
        else {
            params = "";
        }

        elementPackage.params = params;
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = 1;
        AppLogger logger = Analytics.appLogger;
        event.urlPackage = logger.getCurrentUrlPackage();
        event.referUrlPackage = logger.getUrlPackage();
        event.elementPackage = elementPackage;
        event.contentPackage = contentPackage;
        Map<String, Object> extraParams = this.buildParams(photo);
        ClientEvent.UrlPackage urlPackage = event.urlPackage;
        if(urlPackage != null) {
            // Empty params are replaced by the Gson JSON of the map. Otherwise the existing JSON
            // is parsed and each photo key is added or overwritten. For example,
            // {"page":"feed","photo_id":"1"} with photo id "42" keeps page and ends with photo_id
            // "42".
            if(TextUtils.isEmpty(urlPackage.params)) {
                event.urlPackage.params = GsonHolder.INSTANCE.getGson().toJson(extraParams);
            }
            else {
                // merge the photo params into the existing url params
                try {
                    JSONObject object = new JSONObject(event.urlPackage.params);
                    for(Map.Entry<String, Object> entry : extraParams.entrySet()) {
                        object.put(entry.getKey(), entry.getValue());
                    }

                    event.urlPackage.params = object.toString();
                }
                catch(Exception e) {
                    // If the existing params do not parse as a JSON object, they are dropped and
                    // only the photo map is written. Any Exception leads here.
                    e.printStackTrace();
                    event.urlPackage.params = GsonHolder.INSTANCE.getGson().toJson(extraParams);
                }
            }
        }

        Analytics.appLogger.logClickStart(event);
    }

    /**
     * Sends a play event through setLogListener. photo must be non-null, since userId is read
     * directly. extraInfo ends as JSON holding is_hot, which is "TRUE" when masterPhoto is set.
     * index is the caller's value, and cover_type 1 is added to params only for action2
     * PLAY_PHOTO.
     */
    public final void sendPlayEvent(PhotoEntity photo, String action2, long index, String name) {
        ClientContent.PhotoPackage photoPackage = this.buildPhotoPackage(photo);
        photoPackage.sAuthorId = photo.userId;
        photoPackage.index = index;
        photoPackage.extraInfo = RouterParamsBuilder.create().toString();
        JsonObject extraInfo = new JsonObject();
        String key = "is_hot";
        String hot = photo.masterPhoto ? "TRUE" : "FALSE";
        extraInfo.addProperty(key, hot);
        String extraInfoText = extraInfo.toString();
        photoPackage.extraInfo = extraInfoText;
        ContentPackage contentPackage = new ContentPackage();
        contentPackage.photoPackage = photoPackage;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = 1;
        elementPackage.name = name;
        RouterParamsBuilder paramsBuilder = RouterParamsBuilder.create();
        if(Intrinsics.areEqual("PLAY_PHOTO", action2)) {
            paramsBuilder.putInt("cover_type", 1);
        }

        elementPackage.params = paramsBuilder.toString();
        elementPackage.action2 = action2;
        AppLogger logger = Analytics.appLogger;
        // Without a shared logger nothing is sent and the built packages are dropped.
        if(logger != null) {
            LoginEventBuilderExtended builder = LoginEventBuilderExtended.create();
            builder.setType(1);
            builder.setElementPackage(elementPackage);
            builder.setContentPackage(contentPackage);
            logger.setLogListener(builder);
        }
    }

    /**
     * Setting bit 16 of flags forces the direction to 0. sendElementEvent passes 192, whose set
     * bits are 64 and 128, so the given direction is kept. Both url packages reach sendEvent as
     * null, so sendEvent falls back to the logger's current and refer packages.
     */
    public static void sendEventWithFlags$default(PhotoLogger logger, PhotoEntity photo, int type, ClientEvent.ElementPackage elementPackage, ContentPackage contentPackage, int direction, String action2, ClientEvent.UrlPackage urlPackage, ClientEvent.UrlPackage referUrlPackage, int flags) {
        int actualDirection = (flags & 16) != 0 ? 0 : direction;
        logger.sendEvent(photo, type, elementPackage, contentPackage, actualDirection, null, null);
    }

    /**
     * A null urlPackage or referUrlPackage is replaced by the logger's current or refer package.
     * When a url package is present, buildParams output is merged into its params as in sendClick,
     * but here only a JSONException leads to the Gson fallback. The event ends at logClickStart.
     */
    public final void sendEvent(PhotoEntity photo, int type, ClientEvent.ElementPackage elementPackage, ContentPackage contentPackage, int direction, ClientEvent.UrlPackage urlPackage, ClientEvent.UrlPackage referUrlPackage) {
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = type;
        event.urlPackage = urlPackage == null ? Analytics.appLogger.getCurrentUrlPackage() : urlPackage;
        event.referUrlPackage = referUrlPackage == null ? Analytics.appLogger.getUrlPackage() : referUrlPackage;
        event.elementPackage = elementPackage;
        event.contentPackage = contentPackage;
        event.direction = direction;
        ClientEvent.UrlPackage currentUrlPackage = event.urlPackage;
        if(currentUrlPackage != null) {
            Map<String, Object> extraParams = this.buildParams(photo);
            if(TextUtils.isEmpty(currentUrlPackage.params)) {
                event.urlPackage.params = GsonHolder.INSTANCE.getGson().toJson(extraParams);
            }
            else {
                // merge the photo params into the existing url params
                try {
                    JSONObject object = new JSONObject(event.urlPackage.params);
                    for(Map.Entry<String, Object> entry : extraParams.entrySet()) {
                        object.put(entry.getKey(), entry.getValue());
                    }

                    event.urlPackage.params = object.toString();
                }
                catch(JSONException e) {
                    e.printStackTrace();
                    event.urlPackage.params = GsonHolder.INSTANCE.getGson().toJson(extraParams);
                }
            }
        }

        new ClientEvent.EventPackage().clickEvent = event;
        Analytics.appLogger.logClickStart(event);
    }

    /**
     * Forwards with no user package and a value of 0.0.
     */
    public final void sendElement(int type, PhotoEntity photo, String name, int elementType, int action, String action2, boolean withProfile, String params) {
        this.sendElementEvent(type, photo, name, elementType, action, withProfile, null, action2, 0.0, params);
    }

    /**
     * Builds content from buildPhotoContent, an optional style-2 profile package and the given
     * user package, and builds the element package from the arguments. It then sends with
     * direction 0.
     */
    public final void sendElementEvent(int type, PhotoEntity photo, String name, int elementType, int action, boolean withProfile, UserPackage userPackage, String action2, double value, String params) {
        ContentPackage contentPackage = new ContentPackage();
        contentPackage.photoPackage = this.buildPhotoContent(photo);
        contentPackage.profilePackage = withProfile ? this.createStyle() : null;
        contentPackage.userPackage = userPackage;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.name = name;
        elementPackage.type = elementType;
        elementPackage.action = action;
        elementPackage.action2 = action2;
        elementPackage.value = value;
        elementPackage.params = params;
        PhotoLogger.sendEventWithFlags$default(this, photo, type, elementPackage, contentPackage, 0, action2, null, null, 192);
    }
}
