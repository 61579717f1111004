/*
 * Collects StateFlow q, which never completes, and forwards each float through t1_2 mode 0 to r.
 */
package F0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class u1_2(
    @JvmField public final val q: StateFlow<Float>,
    @JvmField public final val r: M0_2
) : suspend (CoroutineScope) -> Nothing {
    public override suspend fun invoke(scope: CoroutineScope): Nothing {
        q.collect(t1_2(0, r))
    }
}
