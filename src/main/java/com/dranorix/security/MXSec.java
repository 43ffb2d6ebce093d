/*
 * Holds one process-wide security context: the initialization parameters, a context reference and
 * two pluggable implementations, one for the security operations interface and one for the Marker
 * callback. Callers must call init before anything reads the parameters, because getInitParams and
 * both mode checks throw until then. The two setters keep only the first non-null implementation,
 * and setWrapper also forwards it to the shared SecurityWrapper instance that getMXWrapper
 * returns. While nothing is set, the getters hand back fresh fallback objects rather than null.
 */
package com.dranorix.security;

import android.content.Context;

import app.security.SecurityWrapper;

import mxparams.CommandKey;

import com.dranorix.security.wrapper.IKSecurityBase;

import org.json.JSONObject;

import util.callback.Marker;

public class MXSec {

    public String egid;
    public Context mContext;
    public CommandKey mInitParams;
    public Marker mKSTEWrapper;
    public IKSecurityBase mWrapper;
    public String oaid;

    /**
     * The nested holder class is initialized only on first access to INSTANCE, so the JVM's
     * class-initialization rules create the singleton lazily without explicit locking.
     */
    public static final class MXSecHolder {
        public static final MXSec INSTANCE = new MXSec();
    }

    public static MXSec get() {
        return MXSecHolder.INSTANCE;
    }

    public Context getContext(){
        return mContext;
    }

    /**
     * Returns the same shared instance that setWrapper passes the installed implementation to.
     */
    public SecurityWrapper getMXWrapper(){
        return SecurityWrapper.Holder.INSTANCE;
    }

    public CommandKey getInitParams() {
        if (null == mInitParams){
            throw new IllegalStateException("IMXSecInitParams cannot not null");
        }
        return mInitParams;
    }

    /**
     * Never returns null: while no Marker is set, each call builds a new empty anonymous Marker,
     * so identity is not stable across calls.
     */
    public Marker getKSTEWrapper(){
        return null == mKSTEWrapper ? new Marker() {
        } : mKSTEWrapper;
    }

    /**
     * While mWrapper is unset, each call builds a new fallback whose methods do nothing and return
     * empty strings, zero-length arrays, false or null.
     */
    public IKSecurityBase getWrapper() {
        IKSecurityBase result = mWrapper;
        if (null == result) {
            result = new IKSecurityBase() {
                @Override
                public void parseKConfPolicy(JSONObject policy) {

                }

                @Override
                public String localChallenge(String scope, String challenge, int token, String source) {
                    return "";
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
                public byte[] uEncrypt(String scope, String encryptKey, int token, byte[] source) {
                    return new byte[0];
                }

                @Override
                public byte[] uDecrypt(String scope, String encryptKey, int token, byte[] source) {
                    return new byte[0];
                }

                @Override
                public byte[] atlasDecrypt(String scope, String encryptKey, int token, byte[] source) {
                    return new byte[0];
                }

                @Override
                public byte[] atlasEncrypt(String scope, String encryptKey, int token, byte[] source) {
                    return new byte[0];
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
                public String challenge(String scope, String challenge, int token, String source) {
                    return "";
                }

                @Override
                public Object dfpCall(int token, Object... source) {
                    return null;
                }
            };
        }
        return result;
    }

    /**
     * Both mode checks go through getInitParams, so they throw IllegalStateException if init has
     * not run.
     */
    public boolean isDebugMode(){
        return getInitParams().getCommonParams().isDebugMode();
    }

    public boolean isTest(){
        return getInitParams().getCommonParams().isTestMode();
    }

    /**
     * Replaces any earlier parameters; unlike the setters below, later calls are not ignored.
     */
    public MXSec init(CommandKey params) {
        mInitParams = params;
        return this;
    }

    /**
     * First non-null value wins, and later calls are ignored but still return this for chaining. A
     * null argument leaves the field unset, so a later call can still install one.
     */
    public MXSec setKSTEWrapper(Marker wrapper) {
        if (null != mKSTEWrapper) {
            return this;
        }
        mKSTEWrapper = wrapper;
        return this;
    }

    /**
     * Same first-wins rule as setKSTEWrapper; the shared SecurityWrapper delegate is updated only
     * when the field is actually assigned, which keeps the two in step.
     */
    public MXSec setWrapper(IKSecurityBase wrapper) {
        if (null != mWrapper) {
            return this;
        }
        mWrapper = wrapper;
        SecurityWrapper.Holder.INSTANCE.setDelegate(wrapper);
        return this;
    }
}
