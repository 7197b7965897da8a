/*
 * Fallback ObjectEncoder that always fails. For any kind, encode throws EncodingException naming
 * the value's canonical class.
 */
package app.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class UnsupportedTypeEncoder implements ObjectEncoder {
    public final int kind;
    public UnsupportedTypeEncoder(int i) {
        this.kind = i;
    }
    @Override
    public final void encode(Object value, Object context) {
        switch (kind) {
            case 0:
                // value must be non-null, or getClass throws. For a class with no canonical name,
                // String.valueOf puts the text "null" into the message.
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
            default:
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
        }
    }
}
