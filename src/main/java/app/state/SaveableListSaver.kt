package app.state

/**
 * Wraps [save] so that every non-null item it returns is checked with [SaverScope.canSave].
 * An empty list is saved as null.
 */
class SaveableListSaver(val save: SaverScope.(Any?) -> List<Any?>) :
    (SaverScope, Any?) -> Any? {
    override fun invoke(scope: SaverScope, value: Any?): Any? {
        val state = save(scope, value)
        state.forEach {
            // Null items pass unchecked, and any other item the scope can't save throws
            // IllegalArgumentException.
            require(it == null || scope.canSave(it)) { "item can't be saved" }
        }
        return if (state.isEmpty()) {
            null
        } else {
            // The copy keeps later changes to the returned list out of the saved value.
            ArrayList(state)
        }
    }
}
