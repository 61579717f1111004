package app.account

/** Runs the owner's sync pass. */
internal suspend fun syncCoroutine(owner: ConversationViewModel) {
    // No catch here, so a failed sync propagates to the caller.
    owner.syncManager.sync()
}
