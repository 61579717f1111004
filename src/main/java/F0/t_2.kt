/*
 * Predicate returning k0.d_2.C for the candidate and m.a, with null counted as true.
 */
package F0

public class t_2(
    @JvmField public final val m: k0.b_2,
    @JvmField public final val l: Int
) : Function1<Any?, Boolean> {
    public override fun invoke(o: Any?): Boolean {
        return k0.d_2.C(o as k0.r_2, m.a) ?: true
    }
}
