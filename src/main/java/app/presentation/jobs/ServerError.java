/*
 * AuthError singleton with fixed message text. All ServerError objects are equal to each other and
 * return the same constant hash code, so equality does not depend on INSTANCE.
 */
package app.presentation.jobs;

public final class ServerError implements AuthError {
    public static final ServerError INSTANCE = new ServerError();

    @Override
    public final String message() {
        return "مشکل موقت در سرور پیش آمد. کمی بعد دوباره تلاش کنید";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerError)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -492143072;
    }

    @Override
    public final String toString() {
        return "ServerError";
    }
}
