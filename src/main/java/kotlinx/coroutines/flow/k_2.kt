@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Takes a flow's first element into [holder] and then aborts the flow, so that no more elements
 * are made; the abort carries this collector, which tells it apart from an outer flow's.
 */
class k_2(private val holder: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        holder.element = value
        throw AbortFlowException(this)
    }
}
