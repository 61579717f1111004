/*
 * Builds ProfileViewModel by hand over an in-memory database and Supabase clients signed in to the
 * stub server. The first test saves an edited profile through the owner's view model, then checks
 * that no message was reported, that the save flag is set and that the local row holds the edit.
 * It then loads the owner's card through a second account. The second test edits a stored profile
 * and cancels, expecting the stored values back. The stub server is stopped after each test.
 */
package app.presentation.jobs

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.FlashcardSessionRepository
import app.account.StudySessionRepository
import app.data.ProfileRepository
import app.di.NetworkModule
import app.note.model.ReviewIntervals
import app.study.model.Profile
import app.sync.StubServerSupport
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.inMemoryDatabase
import com.solbetro.app.data.repository.ProfileRepositoryImpl
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A profile edit is kept locally and on the server, and another user's profile card shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSaveTest {
    private val server = StubServerSupport()

    @After fun stop() = server.stop()

    /** The view model as Hilt would build it, over [db]. */
    private fun profileViewModel(db: AppDatabase, repository: ProfileRepository): ProfileViewModel {
        // One SyncScheduler is shared by the study and flashcard session repositories.
        val sync = SyncScheduler(ApplicationProvider.getApplicationContext())
        return ProfileViewModel(repository, StudySessionRepository(db.studySessionDao(), db.pendingOpDao(), db, sync),
            FlashcardSessionRepository(db.flashcardReviewSessionDao(), db.pendingOpDao(), db, sync), ReviewIntervals())
    }

    @Test
    fun savedProfile_isStoredLocally_andShownOnAnotherUsersCard() {
        val db = inMemoryDatabase()
        // Two separate clients, so each keeps its own signed-in session.
        val ownerClient = NetworkModule.provideSupabaseClient()
        val viewerClient = NetworkModule.provideSupabaseClient()
        val (owner, viewer) = server.account() to server.account()
        runBlocking {
            ownerClient.auth.signInWith(Email) { email = owner; password = "secret-pass" }
            viewerClient.auth.signInWith(Email) { email = viewer; password = "secret-pass" }
        }
        val vm = profileViewModel(db, ProfileRepositoryImpl(db.profileDao(), ownerClient))
        val edited = Profile(firstName = "سارا", username = "sara_${owner.take(6)}", bio = "کنکوری", updatedAt = 5L)
        // Collects any messages saveProfile reports; an empty list means none were sent.
        val messages = ArrayList<String>()

        runBlocking { saveProfile(vm, edited, messages::add) }

        assertEquals(emptyList<String>(), messages)
        assertTrue(vm.profileState.value.isSaved)
        assertEquals("کنکوری", runBlocking { db.profileDao().getProfile()!!.bio })

        // The card's repository sits on a fresh, empty in-memory database, so the profile it shows
        // can only come from the server.
        val card = UserProfileCardViewModel(ProfileRepositoryImpl(inMemoryDatabase().profileDao(), viewerClient))
        card.loadProfile(ownerClient.auth.currentUserOrNull()!!.id)
        // Idles the main looper and sleeps 50 ms per round, up to 100 rounds, while the card is
        // still loading.
        repeat(100) { if (card.uiState.value.isLoading) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(edited.username, card.uiState.value.profile?.username)
        assertEquals("کنکوری", card.uiState.value.profile?.bio)
    }

    @Test
    fun cancelEdit_dropsTheUnsavedEdit_andLeavesEditing() {
        val db = inMemoryDatabase()
        val repository = ProfileRepositoryImpl(db.profileDao(), NetworkModule.provideSupabaseClient())
        // The profile is stored before the view model is built, so the view model starts from it.
        runBlocking { repository.saveProfile(Profile(firstName = "سارا")) }
        val vm = profileViewModel(db, repository)
        vm.toggleEdit()
        vm.updateField(ProfileField.FIRST_NAME, "مریم")
        // The edit shows in uiState at once, before anything is saved.
        assertEquals("مریم", vm.uiState.value.profile.firstName)

        vm.cancelEdit()
        // Polls until editing ends, up to about 5 s.
        repeat(100) { if (vm.uiState.value.isEditing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        // The unsaved first name is dropped for the stored one, and both flags are false.
        assertEquals(ProfileUiState(Profile(firstName = "سارا"), false, false), vm.uiState.value)
    }
}
