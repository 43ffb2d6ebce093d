/*
 * Handles bind (invitation) codes. A deep-link intent is checked for an invitationCodeInfo query
 * parameter, and a non-empty code is turned into LinkParams and passed to
 * BindCodeManager.handleRequest. autoBindCode passes ready-made LinkParams straight to
 * dispatchBindRequest.
 */
package velbeno.drabelia.tiny.fission.bindcode;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velbeno.drabelia.ioc.ITinyBindCodePlugin;

import app.tiny.bindcode.BindCodeManager;

import app.util.UriUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.link.model.LinkParams;

public final class TinyBindCodePluginImpl implements ITinyBindCodePlugin {
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean isAvailable() {
        // Always reports the plugin as usable, with no runtime check.
        return true;
    }

    @Override
    public void handleBindCodeFromDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String invitationCode = UriUtils.getQueryParameter(data, "invitationCodeInfo");
        String source = UriUtils.getQueryParameter(data, "source");
        // A missing or empty code stops here without calling the manager. The source parameter may
        // still be null and is passed on as it is.
        if (!TextUtils.isEmpty(invitationCode)) {
            LinkParams params = new LinkParams(null, 2, source);
            params.setTitle(invitationCode);
            BindCodeManager.INSTANCE.handleRequest(params);
        }
    }

    @Override
    public void autoBindCode(LinkParams linkParams) {
        BindCodeManager.INSTANCE.dispatchBindRequest(linkParams);
    }

    public TinyBindCodePluginImpl() { }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
