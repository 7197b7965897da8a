/*
 * Wraps one fixed value as a Kotlin Function0 that returns that same reference on every call.
 */
package app.function;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {

    public final Object value;

    public ValueSupplier(Object t) {
        this.value = t;
    }

    @Override
    public final Object invoke() {
        return value;
    }

}
