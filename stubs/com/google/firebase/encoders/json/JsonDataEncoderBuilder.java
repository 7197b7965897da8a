// Stand-in for a Google back-end SDK that these machines cannot reach: only the members the project calls.
package com.google.firebase.encoders.json;

import app.json.UnsupportedTypeEncoder;

public class JsonDataEncoderBuilder {
    public static final UnsupportedTypeEncoder e = new UnsupportedTypeEncoder(0);
}
