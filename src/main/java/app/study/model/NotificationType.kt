package app.study.model

enum class NotificationType { ACHIEVEMENT, GOAL, REMINDER, ROOM, SYSTEM }
