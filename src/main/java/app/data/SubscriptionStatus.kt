/*
 * Four subscription states, with UNKNOWN kept apart from a known FREE state.
 */
package app.data

enum class SubscriptionStatus { UNKNOWN, FREE, TRIAL, PREMIUM }
