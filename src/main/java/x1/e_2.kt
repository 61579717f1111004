package x1

/**
 * Exception related to credentials that keeps its sub-type.
 *
 * @param errorMessage the error message of the exception
 * @param type the sub-type of this exception
 */
public abstract class e_2(
    errorMessage: CharSequence?,
    type: String,
) : Exception(errorMessage?.toString()) {
    /**
     * The sub-type of this exception.
     */
    @JvmField
    public val l: String = type

    /**
     * Returns the stored sub-type and can be overridden, unlike b_2, which keeps none.
     */
    public open fun a(): String = l
}
