/*
 * Keeps restored value lists and registered value providers by key. c hands out restored values
 * front first, one per call. d adds a provider and returns an entry whose a removes just that
 * provider. b starts from the unconsumed restored lists and overwrites each registered key with
 * current provider results, throwing IllegalStateException when a non-null result fails
 * canBeSaved.
 */
package app.state

import Z.j_2

class StateRegistryImpl(
    restored: Map<String, List<Any?>>?,
    val canBeSaved: (Any) -> Boolean
) : j_2 {

    /**
     * This is a copy, so consuming entries in c leaves the caller's map untouched.
     */
    val restored: MutableMap<String, List<Any?>> = restored?.toMutableMap() ?: mutableMapOf()
    val registered: MutableMap<String, MutableList<() -> Any?>> = mutableMapOf()

    override fun a(value: Any) = canBeSaved(value)

    override fun b(): Map<String, List<Any?>> {
        val map = restored.toMutableMap()
        registered.forEach { (key, list) ->
            // a single provider is stored as a one-element list
            if (list.size == 1) {
                val value = list[0].invoke()
                // With one provider a null result writes nothing, so a restored value for the key
                // stays. With two or more providers, nulls go into the list.
                if (value != null) {
                    check(a(value)) { "item can't be saved" }
                    map[key] = listOf(value)
                }
            } else {
                map[key] = list.map {
                    val value = it.invoke()
                    if (value != null) check(a(value)) { "item can't be saved" }
                    value
                }
            }
        }
        return map
    }

    override fun c(key: String): Any? {
        val list = restored.remove(key)
        return if (!list.isNullOrEmpty()) {
            // Example: [a, b, c] returns a and leaves [b, c], while a one-element list is removed
            // outright.
            if (list.size > 1) {
                restored[key] = list.subList(1, list.size)
            }
            list[0]
        } else {
            null
        }
    }

    override fun d(key: String, valueProvider: () -> Any?): j_2.a_2 {
        require(key.isNotBlank()) { "Registered key is empty or blank" }
        registered.getOrPut(key) { mutableListOf() }.add(valueProvider)
        return DefaultEntry(key, valueProvider)
    }

    private inner class DefaultEntry(
        private val key: String,
        private val valueProvider: () -> Any?
    ) : j_2.a_2 {

        override fun a() {
            val list = registered.remove(key)
            list?.remove(valueProvider)
            if (!list.isNullOrEmpty()) {
                registered[key] = list
            }
        }
    }
}
