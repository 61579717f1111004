/*
 * Applies first and second to a receiver whose type depends on kind. Kind 0 casts it to Z3.i_2,
 * and any other kind casts it to Z3.m_2.
 */
package app.account

public class SignInAction(
    public val first: String,
    public val kind: Int,
    public val second: String?,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val scope = receiver as Z3.i_2
                scope.d = first
                // Kind 0 needs a non-null second, or this throws.
                scope.e = second!!
            }
            else -> {
                val builder = receiver as Z3.m_2
                builder.d = first
                builder.e = Y3.b_2.b
                // For other kinds, a null second leaves g as it was.
                if (second != null) builder.g = second
            }
        }
    }
}
