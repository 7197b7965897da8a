/*
 * Writes a single String or Boolean into a Firebase ValueEncoderContext. The kind fixed at
 * construction picks the branch: 0 treats the value as a String, and any other kind treats it as a
 * Boolean.
 */
package app.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
    public final int kind;
    public PrimitiveValueEncoder(int i) {
        this.kind = i;
    }
    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (kind) {
            case 0:
                // The casts assume the caller pairs kind with the value's type; a mismatched
                // value, or a context that is not a ValueEncoderContext, throws
                // ClassCastException.
                String str = (String) value;
                ValueEncoderContext valueEncoderContext = (ValueEncoderContext) context;
                valueEncoderContext.add(str);
                return;
            default:
                Boolean bool = (Boolean) value;
                ValueEncoderContext booleanContext = (ValueEncoderContext) context;
                booleanContext.add(bool);
                return;
        }
    }
}
