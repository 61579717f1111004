package worker

/** A sync run that did not finish and should be tried again. */
class RetryableSyncException(message: String) : Exception(message)
