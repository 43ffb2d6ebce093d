/*
 * Stand-in, not the app's code: the Google sign-in client of Play services (a sign-in service,
 * which can't be had here), in place of GoogleSignIn.getClient / getSignedInAccountFromIntent.
 * It signs in with a Google account of the device's AccountManager: getSignInIntent() is
 * Android's account chooser for Google accounts and getSignedInAccountFromIntent() takes the
 * account chosen there; silentSignIn() gives back the account signed in before while it is still
 * on the device and not signed out. The account carries an ID token only when the options ask for
 * one: a plain unsigned token naming the account, the server client id and the time (no Google
 * key signs it). Failures come as ApiException with the sign-in status codes.
 */
package signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInClient {
    public static final String ACCOUNT_TYPE = "com.google";
    private static final String PREFS_NAME = "stand_in_google_sign_in";
    private static final String KEY_ACCOUNT = "account";
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    // The client of the last sign-in intent: the chooser's result does not carry its options.
    private static SignInClient requestingClient;

    private final Context context;
    private final GoogleSignInOptions options;

    private SignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public static SignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new SignInClient(activity, options);
    }

    public Task<Void> signOut() {
        prefs(context).edit().remove(KEY_ACCOUNT).apply();
        return Tasks.forResult(null);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        Account account = deviceAccount(context, prefs(context).getString(KEY_ACCOUNT, null));
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(toSignInAccount(account, options));
    }

    public Intent getSignInIntent() {
        requestingClient = this;
        return AccountManager.newChooseAccountIntent(null, null, new String[]{ACCOUNT_TYPE}, null, null, null, null);
    }

    /** Reads the account chooser's result: the chosen account must be a Google account on the device. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        SignInClient client = requestingClient;
        String name = data != null ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null;
        if (name == null || client == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        Account account = deviceAccount(client.context, name);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)));
        }
        prefs(client.context).edit().putString(KEY_ACCOUNT, name).apply();
        return Tasks.forResult(toSignInAccount(account, client.options));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Account deviceAccount(Context context, String name) {
        for (Account account : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
            if (account.name.equals(name)) {
                return account;
            }
        }
        return null;
    }

    private static GoogleSignInAccount toSignInAccount(Account account, GoogleSignInOptions options) {
        String id = UUID.nameUUIDFromBytes(account.name.getBytes(StandardCharsets.UTF_8)).toString();
        boolean withEmail = options.getScopes().contains(new Scope("email"));
        long expiry = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS;
        String idToken = options.isIdTokenRequested() ? idToken(id, account.name, options.getServerClientId(), expiry) : null;
        return GoogleSignInAccount.zaa(id, idToken, withEmail ? account.name : null, null, null, null, null,
                expiry, id, new HashSet<>(options.getScopes()));
    }

    private static String idToken(String id, String email, String audience, long expiry) {
        JSONObject claims = new JSONObject();
        try {
            claims.put("sub", id).put("email", email).put("aud", audience).put("exp", expiry);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
    }
}
