package com.solbetro.app.study.model

/** Which end the reminders watch: the room's own (its owner renews it) or the member's VIP. */
enum class RoomType { STANDARD, VIP }
