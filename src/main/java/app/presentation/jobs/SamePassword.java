/*
 * AuthError singleton returning fixed user-facing text from message. Every SamePassword object
 * equals every other and hashes to one constant, and toString gives the bare name.
 */
package app.presentation.jobs;

public final class SamePassword implements AuthError {
    public static final SamePassword INSTANCE = new SamePassword();

    @Override
    public final String message() {
        return "رمز جدید با رمز فعلی یکسان است — رمز دیگری انتخاب کنید";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SamePassword)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -958098714;
    }

    @Override
    public final String toString() {
        return "SamePassword";
    }
}
