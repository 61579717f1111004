/*
 * Each variant runs one callback. Variants 0 to 2 share identical steps: they set request headers
 * and attach the UTF-8 bytes of second as the body. The remaining variants call a and c on a
 * receiver of type R5.n_2, passing first and second with differing R5.k_2 arguments.
 */
package app.account

import kotlin.reflect.typeOf

// Shared lambda body: variants 0-2 configure an authorized request with a byte-array body,
// the remaining variants describe parameter and return qualifiers of a function signature.
class SupabaseRequestConfigurator(val first: String, val variant: Int, val second: String) : (Any?) -> Any {
    /**
     * p0 is cast to the receiver type of the chosen variant, so a mismatched argument throws
     * ClassCastException; every branch returns Unit.
     */
    override fun invoke(p0: Any?): Any {
        return when (variant) {
            // The Authorization header is "Bearer " followed by first, so a first of "abc" gives
            // "Bearer abc". The body is second encoded as UTF-8. typeOf is wrapped in runCatching,
            // so a failure passes null instead of throwing.
            0 -> { val block = p0 as C4.d_2; block.c(G4.u_2.c); app.ui.screens2.B_2.K(block, "apikey", "YOUR_SUPABASE_ANON_KEY"); app.ui.screens2.B_2.K(block, "Authorization", "Bearer $first"); r5.H_2.q(block, G4.d_2.a); val body: Any = second.toByteArray(Charsets.UTF_8); if (body is H4.d_2) { block.d = body; block.b(null) } else { block.d = body; A.b_2.t(ByteArray::class, runCatching { typeOf<ByteArray>() }.getOrNull(), block) }; Unit }
            1 -> { val block = p0 as C4.d_2; block.c(G4.u_2.c); app.ui.screens2.B_2.K(block, "apikey", "YOUR_SUPABASE_ANON_KEY"); app.ui.screens2.B_2.K(block, "Authorization", "Bearer $first"); r5.H_2.q(block, G4.d_2.a); val body: Any = second.toByteArray(Charsets.UTF_8); if (body is H4.d_2) { block.d = body; block.b(null) } else { block.d = body; A.b_2.t(ByteArray::class, runCatching { typeOf<ByteArray>() }.getOrNull(), block) }; Unit }
            2 -> { val block = p0 as C4.d_2; block.c(G4.u_2.c); app.ui.screens2.B_2.K(block, "apikey", "YOUR_SUPABASE_ANON_KEY"); app.ui.screens2.B_2.K(block, "Authorization", "Bearer $first"); r5.H_2.q(block, G4.d_2.a); val body: Any = second.toByteArray(Charsets.UTF_8); if (body is H4.d_2) { block.d = body; block.b(null) } else { block.d = body; A.b_2.t(ByteArray::class, runCatching { typeOf<ByteArray>() }.getOrNull(), block) }; Unit }
            // Variants 3 to 7 and the else branch differ only in the arguments they pass to a and
            // c. Any value outside 0 to 7 takes the else branch.
            3 -> { val test = p0 as R5.n_2; with(test) { a(first, R5.k_2.b); a(second, R5.k_2.b, R5.k_2.b, R5.k_2.a, R5.k_2.a); c(first, R5.k_2.a) }; Unit }
            4 -> { val test = p0 as R5.n_2; with(test) { a(first, R5.k_2.b); a(second, R5.k_2.b, R5.k_2.b, R5.k_2.b); c(first, R5.k_2.b) }; Unit }
            5 -> { val test = p0 as R5.n_2; with(test) { a(first, R5.k_2.b); a(second, R5.k_2.b, R5.k_2.b, R5.k_2.c, R5.k_2.a); c(first, R5.k_2.a) }; Unit }
            6 -> { val test = p0 as R5.n_2; with(test) { a(first, R5.k_2.b); a(first, R5.k_2.c); a(second, R5.k_2.b, R5.k_2.c, R5.k_2.c, R5.k_2.a); c(first, R5.k_2.a) }; Unit }
            7 -> { val test = p0 as R5.n_2; with(test) { a(first, R5.k_2.c); c(second, R5.k_2.b, R5.k_2.c) }; Unit }
            else -> { val test = p0 as R5.n_2; with(test) { a(first, R5.k_2.a); c(second, R5.k_2.b, R5.k_2.c) }; Unit }
        }
    }
}
