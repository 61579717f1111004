/*
 * Immutable holder pairing a qualifier with an int level and an applicable flag, all set once by
 * the constructor.
 */
package app.renlatia;

import q6.z_2;

public final class AnnotatedQualifier {
    public final z_2 qualifier;
    public final int level;
    public final boolean applicable;

    public AnnotatedQualifier(z_2 qualifier, int level, boolean applicable) {
        this.qualifier = qualifier;
        this.level = level;
        this.applicable = applicable;
    }
}
