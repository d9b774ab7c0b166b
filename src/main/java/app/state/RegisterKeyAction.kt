package app.state

import runtime.EffectScope

/**
 * Registers [entry] under [key] in [holder] and returns an [EntryDisposable] for it.
 * A key may only be registered once.
 */
class RegisterKeyAction(
    val entry: StateHolderImpl.Entry,
    val holder: StateHolderImpl,
    val key: Any,
) :
    (EffectScope) -> EntryDisposable {

    override fun invoke(scope: EffectScope): EntryDisposable {
            // A key still held by a live entry fails with IllegalArgumentException.
            require(holder.entries.containsKey(key).not()) {
                "Key $key was used multiple times "
            }
            // Once its entry is live, the key no longer counts as restored.
            holder.restored -= key
            holder.entries[key] = entry
            return EntryDisposable(entry, holder, key)
        }
}
