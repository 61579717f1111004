/*
 * A failure state for AuthResult whose fixed message appears only in toString. All FailedState
 * instances compare equal and share one constant hash code, so it behaves like a value with no
 * fields.
 */
package app.presentation.jobs;

public final class FailedState implements AuthResult {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedState)) return false;
        if (!"اتصال به سرور برقرار نشد؛ اینترنت را بررسی کنید".equals("اتصال به سرور برقرار نشد؛ اینترنت را بررسی کنید")) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1302386628;
    }

    @Override
    public final String toString() {
        return "Failed(message=اتصال به سرور برقرار نشد؛ اینترنت را بررسی کنید)";
    }
}
