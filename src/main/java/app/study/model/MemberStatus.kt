/*
 * Four states of a membership: pending, approved, left or kicked.
 */
package app.study.model

enum class MemberStatus { PENDING, APPROVED, LEFT, KICKED }
