/*
 * Kotlin predicate that returns true exactly when its argument is null.
 */
package app.function;

import kotlin.jvm.functions.Function1;

public final class NullCheckFunction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return obj == null;
    }

}
