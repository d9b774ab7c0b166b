package app.state

/**
 * Applies the latest [registry], [key], [saverPair], [value] and [values] to [holder]. When the
 * registry or the key changed, an existing registration is dropped and the holder registers again.
 */
class ApplyStateUpdate(
    val holder: SaveableHolder<Any?>,
    val saverPair: SaverPair,
    val registry: SaveableRegistry,
    val key: String,
    val value: Any,
    val values: Array<out Any?>,
) :
    () -> Unit
    {
        override fun invoke() {
            val holder = holder
            var hasChanges = false
            // Registry is compared by identity and key by equality. Only these two force
            // re-registration.
            if (holder.registry !== registry) {
                holder.registry = registry
                hasChanges = true
            }
            if (holder.key != key) {
                holder.key = key
                hasChanges = true
            }
            // Saver, value and values are refreshed on every call.
            holder.saver = saverPair
            holder.value = value
            holder.values = values
            // A holder with no registration is not registered here. The old entry is dropped
            // before registering again.
            if (holder.registration != null && hasChanges) {
                // re-register with the new registry or key
                holder.registration!!.unregister()
                holder.registration = null
                holder.register()
            }
        }
    }
