package crypto;

import android.util.Base64;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * The device's signing key: an EC P-256 key pair made on first use and kept for the process, and
 * SHA256withECDSA signatures of login texts, Base64 encoded without line breaks.
 */
public final class KeySigner {
    private static KeyPair keyPair;

    public static Observable<KeyPair> loadKeyPair() {
        return Observable.fromCallable(KeySigner::getOrCreateKeyPair);
    }

    private static synchronized KeyPair getOrCreateKeyPair() throws NoSuchAlgorithmException {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }

    public static String sign(PrivateKey privateKey, String text) throws InvalidKeyException,
            NoSuchAlgorithmException, UnsupportedEncodingException, SignatureException {
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(privateKey);
        signature.update(text.getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
