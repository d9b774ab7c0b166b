package app.newsession.ui

/** Yields null for every input. */
internal class ReturnNull : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        /**
         * One shared instance is enough, since it holds no state.
         */
        val instance = ReturnNull()
    }
}
