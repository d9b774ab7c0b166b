package app.newsession.ui

/** Applies [transform] to the item at the given position of [items]. */
internal class ListItemMapper(
    private val transform: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    /**
     * Throws IndexOutOfBoundsException when index lies outside 0 until items.size.
     */
    override fun invoke(index: Int): Any? {
        return transform.invoke(items[index])
    }
}
