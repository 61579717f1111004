/*
 * Immutable holder that keeps a context, a typeResolver and a settings object in public final
 * fields, each set once by the constructor.
 */
package app.renlatia;

import A5.X_2;
import J5.u_2;
import t6.d_2;

public final class TypeEnhancementContext {
    public final d_2 context;
    public final u_2 typeResolver;
    public final X_2 settings;

    public TypeEnhancementContext(d_2 context, u_2 typeResolver, X_2 settings) {
        this.context = context;
        this.typeResolver = typeResolver;
        this.settings = settings;
    }
}
