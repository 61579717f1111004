/*
 * Read-only contract over string names mapped to lists of values, with first-value lookup and
 * iteration through a two-argument action.
 */
package properties;

import l5.Function2;

import java.util.List;
import java.util.Set;

public interface ReadOnlyProperties {
    Set keys();

    List getValues(String str);

    boolean isEmptyFlag();

    String getFirst(String str);

    void forEach(Function2 action);

    boolean isEmpty();

    Set names();
}
