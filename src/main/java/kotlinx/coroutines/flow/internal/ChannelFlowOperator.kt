/*
 * Lets a flow operator run its upstream `flow` with the fewest steps its context allows. `collect`
 * picks a path only when `capacity` is `Channel.OPTIONAL_CHANNEL`. If the merged context equals
 * the collector's, it calls `flowCollect` directly. If only non-dispatcher elements differ, it
 * runs `flowCollect` undispatched in the merged context. Every other case goes through
 * `ChannelFlow.collect`, which reaches `collectTo`; that wraps the producer scope in a
 * `SendingCollector` and feeds the same `flowCollect`.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

public abstract class ChannelFlowOperator<S, T>(
    @JvmField public val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext + context // compute resulting context
            // Equality holds when `context` adds nothing new, for example an empty context, so no
            // coroutine or channel is needed.
            if (newContext == collectContext) {
                // no changes to the context -- can fast-path and not create/execute anything
                return flowCollect(collector)
            }
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // same dispatcher -- can do fast context-preserving flow with the specified collector context
                val safeCollector = if (collector is SendingCollector || collector is NopCollector) collector else {
                    // The wrapper holds the collect-side context, so each emit goes back to that
                    // context before reaching the downstream collector.
                    UndispatchedContextCollector(collector, coroutineContext)
                }
                // The thread context elements are computed once here for the merged context and
                // are passed in, not looked up again per call.
                return withContextUndispatched(newContext, safeCollector, threadContextElements(newContext)) {
                    flowCollect(it)
                }
            }
            // Slow path otherwise
        }
        super.collect(collector)
    }

    public abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override suspend fun collectTo(scope: ProducerScope<T>) = flowCollect(SendingCollector(scope))

    override fun toString(): String = "$flow -> ${super.toString()}"
}
