package app.source

import L9.g_2

/**
 * A source that exposes its items through [pagedFlow] together with their [count].
 */
interface CountedSource<T : Any> {

    fun pagedFlow(): g_2<T>
    /**
     * Item count reported alongside the flow returned by pagedFlow.
     */
    val count: Int
}
