/*
 * Contract that builds another factory from two q6.v_2 values, a list and an extra argument.
 */
package layout;

import java.util.ArrayList;

public interface ComposeLayoutFactory extends A5.c_2 {
    ComposeLayoutFactory create(q6.v_2 firstType, ArrayList values, q6.v_2 secondType, X4.j extra);
}
