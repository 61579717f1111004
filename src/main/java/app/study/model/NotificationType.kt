package app.study.model

/** Kind of an in-app notification, in the order the notification filter lists them. */
enum class NotificationType { ACHIEVEMENT, REMINDER, GOAL, ROOM, SYSTEM }
