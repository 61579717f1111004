package app.data

/** The kind of a chat attachment. */
enum class FileType { IMAGE, AUDIO, PDF }
