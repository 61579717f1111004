/*
 * AuthError singleton giving fixed user-facing text from message. Any UsernameTaken equals any
 * other and all share one constant hash code, while toString returns just the name.
 */
package app.presentation.jobs;

public final class UsernameTaken implements AuthError {
    public static final UsernameTaken INSTANCE = new UsernameTaken();

    @Override
    public final String message() {
        return "این نام کاربری قبلاً گرفته شده است — یکی دیگر انتخاب کنید";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsernameTaken)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1183758444;
    }

    @Override
    public final String toString() {
        return "UsernameTaken";
    }
}
