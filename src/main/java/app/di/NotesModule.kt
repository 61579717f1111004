/*
 * Builds the one NoteRepository from the application context and the four note DAOs that
 * DatabaseModule supplies.
 */
package app.di

import android.content.Context
import app.account.NoteRepository
import app.data.dao.NoteDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dao.NoteImageDao
import dao.NoteTagDao
import dao.NoteTagRefDao
import javax.inject.Singleton

/** The notes repository over the note, tag, tag-ref and image DAOs. */
@Module
@InstallIn(SingletonComponent::class)
object NotesModule {
    /**
     * Singleton, so every screen shares one repository. Arguments are passed by position, so their
     * order must match NoteRepository's constructor.
     */
    @Provides
    @Singleton
    fun provideNoteRepository(
        @ApplicationContext context: Context,
        noteDao: NoteDao,
        noteTagDao: NoteTagDao,
        noteTagRefDao: NoteTagRefDao,
        noteImageDao: NoteImageDao
    ): NoteRepository = NoteRepository(context, noteDao, noteTagDao, noteTagRefDao, noteImageDao)
}
