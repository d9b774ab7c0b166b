package app.productivity.ui

// Applies the mapper to the list item at the given index.
class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An index outside the list throws IndexOutOfBoundsException.
        return mapper.invoke(items[index])
    }
}
