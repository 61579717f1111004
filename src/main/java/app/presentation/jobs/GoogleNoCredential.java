/*
 * AuthError singleton whose message returns fixed user-facing text. equals accepts any
 * GoogleNoCredential, not only INSTANCE, and hashCode returns one constant, so separately created
 * instances still match in sets and maps.
 */
package app.presentation.jobs;

public final class GoogleNoCredential implements AuthError {
    public static final GoogleNoCredential INSTANCE = new GoogleNoCredential();

    @Override
    public final String message() {
        return "گوگل حسابی برای ورود پیدا نکرد. مطمئن شوید روی گوشی یک حساب گوگل وارد شده و سرویس‌های Google Play به‌روز است، سپس دوباره تلاش کنید";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoogleNoCredential)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 301321174;
    }

    @Override
    public final String toString() {
        return "GoogleNoCredential";
    }
}
