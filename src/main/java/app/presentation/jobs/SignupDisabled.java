/*
 * AuthError singleton whose message is fixed text. equals treats any SignupDisabled as equal and
 * hashCode is a constant, keeping the two consistent across separately built objects.
 */
package app.presentation.jobs;

public final class SignupDisabled implements AuthError {
    public static final SignupDisabled INSTANCE = new SignupDisabled();

    @Override
    public final String message() {
        return "ثبت‌نام موقتاً بسته است. کمی بعد دوباره تلاش کنید";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignupDisabled)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -173108167;
    }

    @Override
    public final String toString() {
        return "SignupDisabled";
    }
}
