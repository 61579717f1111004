/*
 * AuthError for too many requests that builds its message from three parts, with the wait
 * formatted by DigitFormatter. The only constructor fixes retryAfterSeconds at 60.
 */
package app.presentation.jobs;

import app.ui.compose.util.CompositionUtilKt;
import app.ui.support.DigitFormatter;

public final class RateLimited implements AuthError {
    public final int retryAfterSeconds;

    public RateLimited() {
        retryAfterSeconds = 60;
    }

    @Override
    public final String message() {
        return CompositionUtilKt.buildMessage(
            "درخواست‌های زیادی فرستاده‌اید. ",
            DigitFormatter.format(retryAfterSeconds), " ثانیه صبر کنید و دوباره تلاش کنید");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RateLimited)) return false;
        // Two instances are equal only when their waits match, and hashCode uses the same field,
        // so equals and hashCode agree.
        if (this.retryAfterSeconds != ((RateLimited) other).retryAfterSeconds) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(retryAfterSeconds);
    }

    @Override
    public final String toString() {
        // For an instance from the constructor this yields RateLimited(retryAfterSeconds=60).
        StringBuilder sb = new StringBuilder("RateLimited(retryAfterSeconds=");
        sb.append(retryAfterSeconds);
        sb.append(')');
        return sb.toString();
    }
}
