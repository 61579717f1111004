/*
 * Classifies AI chat errors, such as NO_KEY for a missing key.
 */
package app.data

enum class ErrorKind { AUTH, BLOCKED, MODEL, NO_KEY, RATE_LIMITED, TRANSIENT, UNKNOWN }
