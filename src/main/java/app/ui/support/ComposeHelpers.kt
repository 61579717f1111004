package app.ui.support

/** String joining as the compiled room-invitation share calls it. */
object ComposeHelpers {
    /** The three parts joined into a builder, so the caller can append more. */
    @JvmStatic
    fun joinParts(first: String?, second: String?, third: String?): StringBuilder = StringBuilder().append(first).append(second).append(third)
}
