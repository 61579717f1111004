package app.billing

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.UUID

/**
 * Google sign-in through Credential Manager (see GoogleSignInAction.kt for signIn). Google Play
 * services, which provide the Google account, do not run here: requestCredential then fails with
 * Credential Manager's own exception.
 */
class GoogleAuthManager {

    suspend fun requestCredential(activity: Activity): GoogleCredential {
        val nonce = UUID.randomUUID().toString()
        val option = GetGoogleIdOption.Builder()
            .setServerClientId("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .setFilterByAuthorizedAccounts(false)
            .setNonce(nonce)
            .build()
        val response = CredentialManager.create(activity)
            .getCredential(activity, GetCredentialRequest(listOf(option)))
        val idToken = GoogleIdTokenCredential.createFrom(response.credential.data).idToken
        return GoogleCredential(idToken, nonce)
    }

}
