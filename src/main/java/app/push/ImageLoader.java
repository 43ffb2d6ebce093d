package app.push;

import android.util.Base64;

/**
 * Holds the base64 codecs of push payloads: codec for the "pb" extra, decoder for inline images
 * (msgImg). init() builds them once; both skip line breaks and other whitespace.
 */
public final class ImageLoader {

    public static void init() {
        if (PbCodecsInner.codec == null) {
            PbCodecsInner.codec = new Base64Codec();
            PbCodecsInner.decoder = PbCodecsInner.codec;
        }
    }

    public static final class PbCodecsInner {
        public static Base64Codec codec;
        public static Base64Codec decoder;
    }

    public static final class Base64Codec {
        /**
         * Throws IllegalArgumentException on bad base64.
         */
        public byte[] decode(String data) {
            return Base64.decode(data, Base64.DEFAULT);
        }
    }
}
