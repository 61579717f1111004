/*
 * Value type whose only field is always 0, so any two instances are equal and hash alike; toString
 * always returns Polite.
 */
package semantics;

public final class Politeness {
    public final int value;

    public Politeness() {
        this.value = 0;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof Politeness) && this.value == ((Politeness) obj).value;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        return "Polite";
    }
}
