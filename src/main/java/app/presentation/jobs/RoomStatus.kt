package app.presentation.jobs

/** Load state of one room-scoped list (members, requests, log). */
enum class RoomStatus { IDLE, LOADING, LOADED, ERROR }
