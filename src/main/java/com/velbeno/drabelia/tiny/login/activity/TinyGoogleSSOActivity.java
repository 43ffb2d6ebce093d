/*
 * Runs Google sign-in without an enter animation and reports to the callback held by
 * GoogleSsoLauncher. On create it signs the client out and tries a silent sign-in. If the silent
 * attempt fails or its token fails the q check, it opens the interactive sign-in screen with
 * request code 0. Both paths end in handleSignInResult, which reports success with the id token
 * and email, an error, or a cancel, and then finishes. The launcher's callback is cleared on
 * destroy.
 */
package com.velbeno.drabelia.tiny.login.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import assets.ActivityResourceHelper;

import app.common.DimenUtil;

import app.login.GoogleSsoLauncher;

import signin.SignInClient;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.velbeno.drabelia.activity.TinyDrabeliaActivity;
import com.velbeno.utility.TextUtils;

import kwai.lite.video.R;

public class TinyGoogleSSOActivity extends TinyDrabeliaActivity {
    public static final String CLIENT_ID;
    public SignInClient mClient;

    static {
        // Read once from a string resource when the class initialises, and passed to
        // requestIdToken.
        CLIENT_ID = DimenUtil.getString(R.string.app_key_google_client_id);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void onCanceled() {
        if (GoogleSsoLauncher.getCallback() != null) {
            // A cancel reports no token, an empty email and a resource message.
            GoogleSsoLauncher.getCallback().onResult(GoogleSsoLauncher.SsoResult.CANCEL, null, "", DimenUtil.getString(R.string.g_q));
        }
        finish();
    }

    private void onSucceed(String idToken, boolean isVerified, String email) {
        if (GoogleSsoLauncher.getCallback() != null) {
            GoogleSsoLauncher.getCallback().onResult(GoogleSsoLauncher.SsoResult.SUCCESS, idToken, email, null);
        }
        finish();
    }

    private void onFailed(Throwable throwable) {
        if (GoogleSsoLauncher.getCallback() != null) {
            // An error reports the default error string; the throwable's message is read but not
            // passed on.
            GoogleSsoLauncher.getCallback().onResult(GoogleSsoLauncher.SsoResult.ERROR, null, "", DimenUtil.getString(R.string.gcw));
        }
        if (throwable != null) {
            throwable.getMessage();
        }
        finish();
    }

    @Override
    public Resources getResources() {
        ActivityResourceHelper.applyResources(this, super.getResources());
        return super.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A zero animation on both sides keeps the activity's appearance from showing a
        // transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // Passing true signs the client out before the silent attempt.
        signIn(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the interactive screen, is handled. Any result code other than
        // RESULT_OK (-1) counts as a cancel.
        if (requestCode == 0) {
            if (resultCode == -1) {
                Task<GoogleSignInAccount> task = SignInClient.getSignedInAccountFromIntent(data);
                // The result is passed as non-silent, so a failure here reports an error instead
                // of reopening the sign-in screen.
                handleSignInResult(task, false);
                return;
            }
            onCanceled();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GoogleSsoLauncher.clearCallback(null);
    }

    private void signIn(boolean isForceSelectAccount) {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken(CLIENT_ID);
        builder.requestEmail();
        this.mClient = SignInClient.getClient(this, builder.build());
        SignInClient client = this.mClient;
        if (isForceSelectAccount) {
            client.signOut();
        }
        Task<GoogleSignInAccount> task = this.mClient.silentSignIn();
        // A task that is already successful is handled at once; otherwise the handler runs on
        // completion. Both are treated as silent.
        if (task.isSuccessful()) {
            handleSignInResult(task, true);
        } else {
            task.addOnCompleteListener(completedTask -> handleSignInResult(completedTask, true));
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> taskResult, boolean isSilent) {
        try {
            // getResult throws ApiException for a sign-in failure; other exception types are not
            // caught here.
            GoogleSignInAccount account = taskResult.getResult(ApiException.class);
            String token = account.getIdToken();
            // Success is reported only when the q check fails for the token; otherwise control
            // falls to the fallback below.
            if (!TextUtils.q(token)) {
                onSucceed(token, !TextUtils.q(account.getDisplayName()), account.getEmail());
                return;
            }
        } catch (ApiException e) {
            e.printStackTrace();
            // A silent failure skips the error report and falls through to the interactive screen.
            if (!isSilent) {
                onFailed(e);
                return;
            }
        }
        // A failed silent sign-in falls back to the interactive sign-in screen.
        if (isSilent) {
            if (this.mClient != null) {
                startActivityForResult(this.mClient.getSignInIntent(), 0);
            } else {
                // With no client, the interactive screen cannot be opened, so the attempt counts
                // as a cancel.
                onCanceled();
            }
        } else {
            // A non-silent result with no usable token counts as a cancel.
            onCanceled();
        }
    }
}
