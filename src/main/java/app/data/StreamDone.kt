package app.data

/** The stream ended without an error. */
internal data object StreamDone : StreamEvent
