package stubs

import android.content.Context
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the credential service behind android.credentials.CredentialManager, which Robolectric lacks: its
 * binder for the service answers no call, so a request's callback would never come. It answers every request for a
 * credential as a device without any account does: no credential available (TYPE_NO_CREDENTIAL). No sign-in service
 * is rebuilt. Registered for every run in src/test/resources/robolectric.properties.
 */
@Implements(CredentialManager::class)
class ShadowCredentialManager {
    @Implementation
    protected fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) = executor.execute {
        callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No credentials available"))
    }
}
