package app.emoji.guard

/**
 * This object always throws from checkEmojiSupport until another code path replaces the check.
 */
object EmojiProviderGuard {
    @JvmField
    val DEFAULT_VALUE: Int = 0

    init {
        LinkedHashMap<Any, Any>(3000)
    }

    /** Always fails: no emoji provider has been installed. */
    fun checkEmojiSupport() {
        // error() throws IllegalStateException, so this call never returns normally.
        error("Please install an EmojiProvider through the EmojiManager.install() method first.")
    }
}
