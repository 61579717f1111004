package app.ui.screens

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.net.SERVER_PROPERTY
import app.sync.StubServerSupport
import app.ui.screens2.AiSettingsScreen
import com.solbetro.app.data.local.GeminiKeyStore
import com.solbetro.app.data.local.inMemoryDatabase
import com.solbetro.app.data.repository.GeminiRepositoryImpl
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiConsultantScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun keySetupThenSettingsThenAStreamedAnswer() {
        val stub = StubServerSupport()
        val client = HttpClient(OkHttp)
        val store = ViewModelStore()
        val db = inMemoryDatabase()
        try {
            val context: Context = ApplicationProvider.getApplicationContext()
            val repository = GeminiRepositoryImpl(client, GeminiKeyStore(context), context)
            // Held in a store that is cleared at the end, so no view-model work outlives the test.
            val provider = ViewModelProvider(store, viewModelFactory {
                initializer { AiConsultantViewModel(repository, GeminiKeyStore(context), db.profileDao(), context) }
                initializer { AiSettingsViewModel(repository) }
            })
            val consultant = provider[AiConsultantViewModel::class.java]
            val settings = provider[AiSettingsViewModel::class.java]
            val inSettings = mutableStateOf(false)
            rule.setContent {
                if (inSettings.value) AiSettingsScreen(true, settings) {}
                else AiConsultantScreen({}, { inSettings.value = true }, consultant)
            }
            // No key: the setup prompt, whose second button opens the settings.
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("گرفتن\u0650 کلید\u0650 تازه")).fetchSemanticsNodes().isNotEmpty() }
            inSettings.value = true
            // Typed through the view model: text input in a Compose test leaves a focused field
            // that made a later compose test of this JVM time out.
            settings.onKeyInput("AIza" + "q".repeat(35))
            rule.onNodeWithText("ذخیره").performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("gemini-2.5-flash")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("gemini-2.5-flash").performClick()

            inSettings.value = false
            val prompt = suggestedPrompts.first()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(prompt)).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(prompt).performClick()
            rule.waitUntil(10_000) {
                rule.onAllNodes(hasText("You asked: “$prompt”", substring = true)).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            store.clear()
            client.close()
            stub.stop()
            System.clearProperty(SERVER_PROPERTY)
            db.close()
        }
    }
}
