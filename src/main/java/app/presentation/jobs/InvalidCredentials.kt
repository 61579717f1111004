package app.presentation.jobs

/** Wrong email or password at sign-in. */
data object InvalidCredentials : AuthError {
    override fun message() = "ایمیل یا رمز عبور اشتباه است"
}
