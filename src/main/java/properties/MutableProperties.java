/*
 * Mutable contract over string names mapped to lists of values, offering add, set, remove, clear
 * and bulk addAll alongside two emptiness queries.
 */
package properties;

import java.util.List;
import java.util.Set;

public interface MutableProperties {
    Set keys();

    List getValues(String str);

    boolean isEmptyFlag();

    void clear();

    void addAll(String str, Iterable iterable);

    void set(String str, String str2);

    boolean remove(String str);

    void add(String str, String str2);

    boolean isEmpty();

    Set names();
}
