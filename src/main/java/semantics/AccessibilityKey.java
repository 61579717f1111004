/*
 * Named key for semantics values that carries a two-argument policy function and a boolean flag.
 * apply stores a value under this key on a receiver through set.
 */
package semantics;

import l5.Function2;

public final class AccessibilityKey {
    public final String name;
    public final Function2 policy;
    public boolean flag;

    public AccessibilityKey(String str, Function2 policy) {
        this.name = str;
        this.policy = policy;
    }

    public AccessibilityKey(String str) {
        // Uses SemanticsDefaults.DEFAULT_POLICY; flag stays false, because only the three-argument
        // constructor sets it.
        this(str, SemanticsDefaults.DEFAULT_POLICY);
    }

    public final void apply(SemanticsPropertyReceiver semanticsPropertyReceiver, Object obj) {
        semanticsPropertyReceiver.set(this, obj);
    }

    public final String toString() {
        return "AccessibilityKey: " + this.name;
    }

    public AccessibilityKey(String str, boolean z, Function2 policy) {
        this(str, policy);
        this.flag = z;
    }
}
