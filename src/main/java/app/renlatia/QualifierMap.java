/*
 * Wraps a map of keys to JavaRenlaTia values, storing the passed map itself without copying it.
 */
package app.renlatia;

import Y4.D_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class QualifierMap {
    public final Map qualifiers;

    public QualifierMap(LinkedHashMap qualifiers) {
        this.qualifiers = qualifiers;
    }

    /** Copy in which every entry is flagged as a nullability warning. */
    public final QualifierMap withNullabilityWarning() {
        // A fresh map leaves the original entries unchanged. Because the constructor only accepts
        // a LinkedHashMap, iterating the source keeps the keys in their insertion order. Each
        // value keeps its other three fields, and a null value would throw NullPointerException.
        LinkedHashMap updated = new LinkedHashMap(D_2.Q(qualifiers.size()));
        for (Map.Entry entry : (Set<Map.Entry>) qualifiers.entrySet()) {
            JavaRenlaTia value = (JavaRenlaTia) entry.getValue();
            updated.put(
                    entry.getKey(), new JavaRenlaTia(
                            value.nullability, value.mutability, value.definitelyNotNull, true));
        }
        return new QualifierMap(updated);
    }
}
