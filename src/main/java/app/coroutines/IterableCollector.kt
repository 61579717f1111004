/*
 * Turns one untyped source into a cold Flow, and type selects what collecting it emits. It can
 * emit each element of an Iterable or Array, the source itself once, whatever a flow builder block
 * emits, or whatever a block run in its own coroutine scope emits. It can also emit lists that
 * combine the latest values of several flows.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class IterableCollector(private val type: Int, private val source: Any) : Flow<Any?> {
    /**
     * The no-argument form emits SharingCommand.START once and completes.
     */
    constructor() : this(2, SharingCommand.START)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val iterable = source as Iterable<Any?>
                // Elements are emitted in iteration order, and each emit suspends until the
                // downstream accepts it.
                iterable.forEach { collector.emit(it) }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val iterable = (source as Array<Any?>).asIterable()
                iterable.forEach { collector.emit(it) }
            }
            2 -> collector.emit(source)
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val block = source as suspend FlowCollector<Any?>.() -> Unit
                // Runs the block against a safe collector that is released afterwards
                flow(block).collect(collector)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val block = source as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit
                // coroutineScope makes collect return only after the block and every coroutine it
                // launched have finished.
                coroutineScope { block(this, collector) }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val flows = source as Array<Flow<Any?>>
                // Each list holds one value per flow in array order; the first list comes only
                // after every flow has produced a value.
                combine(flows.asIterable()) { values -> values.toList() }.collect(collector)
            }
        }
    }
}
