package x1

/**
 * Exception related to credentials; the sub-type is required but not kept.
 *
 * @param errorMessage the error message of the exception
 * @param type the sub-type of this exception
 */
public abstract class b_2(
    errorMessage: CharSequence?,
    type: String,
) : Exception(errorMessage?.toString())
