/*
 * Runs a Google sign-in through Credential Manager and returns outcomes as a Result instead of
 * throwing. A configuration check comes first, then requestCredential is tried. Only a
 * NoCredentialException leads to one delayed second attempt; cancellation and other errors end the
 * call at once. Failures carry either a CancelledException or an exception whose message is a
 * short code callers can match on.
 */
package app.billing

import android.app.Activity
import android.util.Log
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

suspend fun GoogleAuthManager.signIn(activity: Activity): Result<GoogleCredential> =
                coroutineScope {
                        val webClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
                        // The client ID must be non-blank and end in the googleusercontent suffix,
                        // otherwise the call fails with google_not_configured before any request
                        // is made.
                        if (webClientId.isBlank() || !webClientId.endsWith(".apps.googleusercontent.com")) {
                                return@coroutineScope Result.failure(IllegalStateException("google_not_configured"))
                        }
                        try {
                                // Catch order matters: the cancellation and no-credential
                                // exceptions are subclasses of GetCredentialException, so they
                                // must be caught before the general branch to get their own
                                // handling.
                                return@coroutineScope Result.success(requestCredential(activity))
                        } catch (e: GetCredentialCancellationException) {
                                return@coroutineScope Result.failure(CancelledException())
                        } catch (e: NoCredentialException) {
                                // Nothing is returned here, so control falls out of the try to the
                                // delayed retry below.
                                Log.w(
                                        "GoogleSignIn",
                                        "NoCredentialException \u2014 \u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f \u067e\u0633 \u0627\u0632 \u06f7\u06f0\u06f0ms",
                                        e,
                                )
                        } catch (e: GetCredentialException) {
                                Log.e(
                                        "GoogleSignIn",
                                        "\u062e\u0637\u0627\u06cc Credential Manager (type=" + e.type + "): " + e.message,
                                        e,
                                )
                                // The credential error type is put in the message, e.g.
                                // google_credential_error:type=<e.type>, so callers can tell error
                                // kinds apart.
                                return@coroutineScope Result.failure(IllegalStateException("google_credential_error:type=${e.type}", e))
                        } catch (e: Exception) {
                                Log.e(
                                        "GoogleSignIn",
                                        "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u062a\u0648\u06a9\u0646 \u06af\u0648\u06af\u0644",
                                        e,
                                )
                                // On the first attempt an unexpected exception is returned as it
                                // is, unlike on the retry, which wraps it.
                                return@coroutineScope Result.failure(e)
                        }

                        // نبودِ اعتبارنامه: بعد از ۷۰۰ میلی‌ثانیه یک بار دیگه تلاش می‌شه
                        delay(700L)
                        // The retry has no NoCredentialException branch, so a second missing
                        // credential is handled by the GetCredentialException branch and becomes
                        // google_credential_error.
                        try {
                                Result.success(requestCredential(activity))
                        } catch (e: GetCredentialCancellationException) {
                                Result.failure(CancelledException())
                        } catch (e: GetCredentialException) {
                                Log.e(
                                        "GoogleSignIn",
                                        "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f \u2014 \u062e\u0637\u0627\u06cc Credential Manager (type=" + e.type + "): " + e.message,
                                        e,
                                )
                                Result.failure(IllegalStateException("google_credential_error:type=${e.type}", e))
                        } catch (e: Exception) {
                                Log.e(
                                        "GoogleSignIn",
                                        "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f \u0647\u0645 \u0634\u06a9\u0633\u062a \u062e\u0648\u0631\u062f: " + e.javaClass.simpleName + " \u2014 " + e.message,
                                        e,
                                )
                                // On the retry, failures outside Credential Manager become
                                // no_google_credential_available, with the original exception kept
                                // as the cause.
                                Result.failure(IllegalStateException("no_google_credential_available", e))
                        }
                }
