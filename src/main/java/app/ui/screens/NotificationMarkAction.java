/*
 * A no-argument callback that hands one of two jobs to F6.D_2.y together with
 * androidx.lifecycle.V_2.l(viewModel). The constructor that takes the notification first sets
 * branch 0, which launches NotificationMarkReadCoroutine only when the notification is unread. The
 * constructor that takes the view model first sets branch 1, which launches
 * NotificationsReminderJob for the notification id unconditionally.
 */
package app.ui.screens;

import app.presentation.jobs.NotificationMarkReadCoroutine;
import app.presentation.jobs.NotificationsReminderJob;
import app.study.model.AppNotification;
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel;

public final class NotificationMarkAction implements l5.a_2 {
    public final int branch;
    public final AppNotification notification;
    public final NotificationsViewModel viewModel;

    /**
     * The argument order alone decides the branch, so swapping the arguments at a call site
     * changes the behavior.
     */
    public NotificationMarkAction(AppNotification notification, NotificationsViewModel viewModel) {
        this.branch = 0;
        this.notification = notification;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                AppNotification notification = this.notification;
                // For a notification that is already read, this branch makes no call, so repeated
                // invocations do nothing further.
                if (!notification.isRead) {
                    NotificationsViewModel viewModel = this.viewModel;
                    viewModel.getClass();
                    F6.D_2.y(androidx.lifecycle.V_2.l(viewModel), null, null, new NotificationMarkReadCoroutine(viewModel, notification.id, null), 3);
                }
                return X4.A_2.a;
            default:
                long notificationId = this.notification.id;
                NotificationsViewModel viewModel2 = this.viewModel;
                viewModel2.getClass();
                F6.D_2.y(androidx.lifecycle.V_2.l(viewModel2), null, null, new NotificationsReminderJob(viewModel2, notificationId, null), 3);
                return X4.A_2.a;
        }
    }

    public NotificationMarkAction(NotificationsViewModel viewModel, AppNotification notification) {
        this.branch = 1;
        this.viewModel = viewModel;
        this.notification = notification;
    }
}
