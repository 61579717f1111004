/*
 * The two roles a member can hold: owner or ordinary member.
 */
package app.study.model

enum class MemberRole { OWNER, MEMBER }
