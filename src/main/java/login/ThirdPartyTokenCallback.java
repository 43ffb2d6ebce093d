package login;

/**
 * Receives a third-party sign-in: the platform name, its token, secret and the account's open id;
 * or an error code (0 cancelled, 2 failed, -1001 no sign-in service) with its message.
 */
public interface ThirdPartyTokenCallback {
    void onSuccess(String platform, String token, String secret, String openId);

    void onError(int code, String message);
}
