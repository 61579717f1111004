package app.presentation.jobs

/** Who wrote a chat message on the consultant screen; SYSTEM notes are sent as the user's. */
enum class ChatRole { USER, MODEL, SYSTEM }
