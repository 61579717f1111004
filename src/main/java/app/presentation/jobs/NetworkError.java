/*
 * AuthError singleton with a fixed message. Any two NetworkError objects are equal and share a
 * constant hash code, while toString yields Network rather than the class name.
 */
package app.presentation.jobs;

public final class NetworkError implements AuthError {
    public static final NetworkError INSTANCE = new NetworkError();

    @Override
    public final String message() {
        return "اتصال به اینترنت برقرار نیست. اتصال خود را بررسی کنید";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkError)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -676521655;
    }

    @Override
    public final String toString() {
        return "Network";
    }
}
