package app.data

/** The VIP status could not be refreshed because no user is signed in. */
object RefreshError : Exception()
