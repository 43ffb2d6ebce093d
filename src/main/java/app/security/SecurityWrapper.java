/*
 * Forwards signing and encryption to an IKSecurityBase delegate that can be set once, falling back
 * to a do-nothing implementation until then. encrypt and decrypt first record a stage event, and
 * recordStartup records event 100, the only event that writes a marker into SecurityStore. All
 * failures while recording events are swallowed.
 */
package app.security;

import android.text.TextUtils;

import com.dranorix.security.MXSec;
import com.dranorix.security.wrapper.IKSecurityBase;

import org.json.JSONObject;

import store.SecurityStore;

public class SecurityWrapper {

    /**
     * Stays null until the first setDelegate call with a non-null value.
     */
    public IKSecurityBase delegate;

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does lazily and only
         * once, on the first access to INSTANCE.
         */
        public static final SecurityWrapper INSTANCE = new SecurityWrapper();
    }

    // 2: 加密; 3: 解密; 100: 写入 w_s_p_r 标记
    public final void recordStageEvent(int recordStageEvent) {
        try {
            IKSecurityBase current = this.delegate;
            if (MXSec.get().getInitParams() != null && MXSec.get().getInitParams().getCommonParams() != null) {
                MXSec.get().getInitParams().getCommonParams().getContext();
            }
            // Any value other than 100, including the 2 and 3 from encrypt and decrypt, returns
            // here without writing.
            if (recordStageEvent != 100 && recordStageEvent != 100) {
                return;
            }
            // A null anywhere in this lookup chain throws and is swallowed below, so the marker is
            // simply not written.
            SecurityStore.getInstance(MXSec.get().getInitParams().getCommonParams().getContext().getApplicationContext()).putInt("w_s_p_r", 1);
        } catch (Throwable ignore) {
        }
    }


    /**
     * With no delegate, a new stateless stub is returned on each call and not stored: the signing
     * and challenge methods give "", the byte methods give empty arrays, detectEnvironment gives
     * false and dfpCall gives null.
     */
    public final IKSecurityBase getDelegate() {
        if (delegate == null) {
            return new IKSecurityBase() {
                @Override
                public void parseKConfPolicy(JSONObject policy) {

                }

                @Override
                public String challenge(String scope, String challenge, int token, String source) {
                    return "";
                }

                @Override
                public String localChallenge(String scope, String challenge, int token, String source) {
                    return "";
                }

                @Override
                public String atlasSign(String scope, String signKey, int token, String source) {
                    return "";
                }

                @Override
                public String atlasSignLite(String scope, String signKey, int token, String source) {
                    return "";
                }

                @Override
                public byte[] atlasEncrypt(String scope, String encryptKey, int token, byte[] source) {
                    return new byte[0];
                }

                @Override
                public byte[] atlasDecrypt(String scope, String encryptKey, int token, byte[] source) {
                    return new byte[0];
                }

                @Override
                public byte[] uEncrypt(String scope, String encryptKey, int token, byte[] source) {
                    return new byte[0];
                }

                @Override
                public byte[] uDecrypt(String scope, String encryptKey, int token, byte[] source) {
                    return new byte[0];
                }

                @Override
                public boolean detectEnvironment(String scope, String challenge, int token, int type) {
                    return false;
                }

                @Override
                public String getSecurityValue(String scope, String challenge, int token, int type) {
                    return "";
                }

                @Override
                public Object dfpCall(int token, Object... source) {
                    return null;
                }
            };
        }
        return delegate;
    }

    /**
     * The first non-null delegate wins, and later calls are ignored; passing null leaves the
     * delegate unset.
     */
    public void setDelegate(IKSecurityBase securityBase) {
        if (delegate != null) {
            return;
        }
        delegate = securityBase;
    }

    /**
     * Before a delegate is set, this returns an empty string.
     */
    public String sign(String subBiz, String api, int requestId, String value) {
        return getDelegate().atlasSign(subBiz, api, requestId, value);
    }

    public byte[] encrypt(String subBiz, String api, int requestId, byte[] value) {
        recordStageEvent(2);
        if (!TextUtils.isEmpty(subBiz)) {
            TextUtils.isEmpty(api);
        }
        // Before a delegate is set, this returns an empty array regardless of the input.
        return getDelegate().atlasEncrypt(subBiz, api, requestId, value);
    }

    public byte[] decrypt(String subBiz, String api, int requestId, byte[] value) {
        recordStageEvent(3);
        if (!TextUtils.isEmpty(subBiz)) {
            TextUtils.isEmpty(api);
        }
        return getDelegate().atlasDecrypt(subBiz, api, requestId, value);
    }

    public void recordStartup(String subBiz, String atlasApi, String channel, String token, String pass) {
        recordStageEvent(100);
    }
}
