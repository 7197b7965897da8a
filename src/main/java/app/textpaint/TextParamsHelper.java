/*
 * Wraps PrecomputedText.Params.Builder: one method creates a builder from a TextPaint, and the
 * other calls build on it and drops the resulting Params.
 */
package app.textpaint;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextParamsHelper {

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
