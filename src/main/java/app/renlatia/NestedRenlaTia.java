/*
 * Holds a type qualifier map, a list of argument qualifier maps and an optional name. When name is
 * non-null, the constructor also builds nested: a copy whose type and each non-null argument have
 * every entry flagged as a nullability warning. Null entries stay null, and the copy's name is
 * null, so its own nested is null and the chain stops after one level.
 */
package app.renlatia;

import Y4.q_2;

import java.util.ArrayList;
import java.util.List;

public final class NestedRenlaTia {
    public final QualifierMap type;
    public final List arguments;
    public final String name;
    public final NestedRenlaTia nested;

    public NestedRenlaTia(QualifierMap type, ArrayList arguments, String name) {
        this.type = type;
        this.arguments = arguments;
        this.name = name;
        NestedRenlaTia copy = null;
        if (name != null) {
            // Same qualifiers, each marked as a nullability warning
            QualifierMap warningType = type == null ? null : type.withNullabilityWarning();
            ArrayList list = new ArrayList<>(q_2.C0(arguments, 10));
            for (QualifierMap argument : (ArrayList<QualifierMap>) arguments) {
                list.add(argument == null ? null : argument.withNullabilityWarning());
            }
            copy = new NestedRenlaTia(warningType, list, null);
        }
        this.nested = copy;
    }
}
