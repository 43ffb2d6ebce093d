/*
 * Rx consumer that caches each emitted KeyPair in TinyLoginFlow.keyPair, so later fetchKeyPair
 * calls reuse it instead of loading it again.
 */
package app.login;

import io.reactivex.functions.Consumer;

import java.security.KeyPair;

public final class KeyPairSetter<T> implements Consumer<KeyPair> {
    public static final KeyPairSetter INSTANCE = new KeyPairSetter();

    public final void setKeyPair(KeyPair it) {
        TinyLoginFlow.keyPair = it;
    }

    @Override
    public void accept(KeyPair keyPair) {
        setKeyPair(keyPair);
    }
}
