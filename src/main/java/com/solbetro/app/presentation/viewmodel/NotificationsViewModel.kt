/*
 * Exposes the notification list and the unread count as state flows, and passes the user's read,
 * delete, mark-all and clear-all actions on to the notification repository in viewModelScope. Both
 * flows stay hot for five seconds after the last collector and start from an empty list and zero.
 */
package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.study.model.AppNotification
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.NotificationRepository

/**
 * ViewModel اعلان‌ها.
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    /**
     * Until the repository emits, the screen sees an empty list.
     */
    val notifications = notificationRepository.getAllNotifications().stateIn(
        scope = viewModelScope,
        started = kotlinx.coroutines.flow.SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    val unreadCount = notificationRepository.getUnreadCount().stateIn(
        scope = viewModelScope,
        started = kotlinx.coroutines.flow.SharingStarted.WhileSubscribed(5000),
        initialValue = 0
    )

    /** A tap on a notification (NotificationMarkAction branch 0): an unread one is marked read. */
    fun markAsRead(notification: AppNotification) {
        // An already read notification causes no repository call.
        if (!notification.isRead) viewModelScope.launch { notificationRepository.markAsRead(notification.id) }
    }

    /** Its delete button (NotificationMarkAction branch 1). */
    fun delete(id: Long) {
        viewModelScope.launch { notificationRepository.deleteById(id) }
    }

    fun markAllAsRead() {
        viewModelScope.launch { notificationRepository.markAllAsRead() }
    }

    /** The confirmed "clear all" (ActionInvoker branch 18). */
    fun clearAll() {
        viewModelScope.launch { notificationRepository.clearAll() }
    }

    /**
     * Starts true and nothing in this class changes it.
     */
    private val _notificationsEnabled = MutableStateFlow(true)
    val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled
}
