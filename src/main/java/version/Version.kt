package version

/**
 * Version made up of a sequence of numbers.
 *
 * @param numbers the numbers making up this version
 */
class Version(vararg numbers: Int) : VersionBase(*numbers) {
    companion object {
        /**
         * Current version 1.0.7, built once with the companion object.
         */
        val CURRENT = Version(1, 0, 7)

        init {
            // Builds an empty version once while the class is initialized.
            Version()
        }
    }
}
