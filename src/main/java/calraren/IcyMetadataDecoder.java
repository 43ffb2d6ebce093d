/*
 * Turns one ICY metadata block from a stream into an IcyInfo. The bytes are decoded to text,
 * StreamTitle and StreamUrl values are picked out of key='value'; pairs, and the raw bytes are
 * kept next to them. Both decoders are per-instance fields that are reset after every use, so one
 * instance must not decode on two threads at once.
 */
package calraren;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.common.base.Ascii;
import com.google.common.base.Charsets;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;

public final class IcyMetadataDecoder extends SimpleMetadataDecoder {
    public final CharsetDecoder utf8Decoder = Charsets.UTF_8.newDecoder();
    public final CharsetDecoder latin1Decoder = Charsets.ISO_8859_1.newDecoder();
    /**
     * Flag 32 is Pattern.DOTALL, so values may span line breaks. The lazy groups stop at the first
     * =' and the first ';, so StreamTitle='A';StreamUrl='b'; gives (StreamTitle, A) and then
     * (StreamUrl, b).
     */
    public static final Pattern metadataPattern = Pattern.compile("(.+?)='(.*?)';", 32);

    // Decodes as UTF-8, falling back to ISO-8859-1; the buffer is rewound afterwards
    public final String decodeText(ByteBuffer buffer) {
        String utf8String;
        try {
            // decode consumes the buffer up to its limit, which is why every exit path rewinds it.
            utf8String = utf8Decoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            // The reset drops the failed UTF-8 state, and the rewind restarts ISO-8859-1 decoding
            // from the first byte; null comes back only if that decode fails as well.
            utf8Decoder.reset();
            ((Buffer) buffer).rewind();
            try {
                return latin1Decoder.decode(buffer).toString();
            } catch (CharacterCodingException latin1Error) {
                return null;
            } finally {
                latin1Decoder.reset();
                ((Buffer) buffer).rewind();
            }
        } catch (Throwable e) {
            // Any other error still restores both the decoder and the buffer before it propagates.
            utf8Decoder.reset();
            ((Buffer) buffer).rewind();
            throw e;
        }
        utf8Decoder.reset();
        ((Buffer) buffer).rewind();
        return utf8String;
    }

    @Override
    public Metadata decode(MetadataInputBuffer metadataInput, ByteBuffer byteBuffer) {
        String text = decodeText(byteBuffer);
        // The rewind in decodeText put the position back to 0, so exactly limit() bytes remain and
        // get fills the array; without it get would underflow.
        byte[] rawMetadata = new byte[byteBuffer.limit()];
        byteBuffer.get(rawMetadata);
        if (text != null) {
            Matcher matcher = metadataPattern.matcher(text);
            String streamUrl = null;
            String streamTitle = null;
            // find(i) searches again from index i, and i moves to the end of each match, so pairs
            // are read left to right. A repeated key overwrites the earlier value, and other keys
            // are ignored.
            for (int i = 0; matcher.find(i); i = matcher.end()) {
                String key = matcher.group(1);
                String value = matcher.group(2);
                if (key != null) {
                    // Keys match case-insensitively, so STREAMTITLE and streamTitle both count.
                    String lowerCase = Ascii.toLowerCase(key);
                    lowerCase.hashCode();
                    if (lowerCase.equals("streamurl")) {
                        streamUrl = value;
                    } else if (lowerCase.equals("streamtitle")) {
                        streamTitle = value;
                    }
                }
            }
            return new Metadata(new IcyInfo(rawMetadata, streamTitle, streamUrl));
        }
        // Undecodable text still yields an IcyInfo that carries the raw bytes, with no title or
        // URL.
        return new Metadata(new IcyInfo(rawMetadata, null, null));
    }
}
