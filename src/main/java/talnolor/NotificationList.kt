/*
 * Composables that draw each notification as a level-2 surface around its body, and a list that
 * places a divider card above all notifications inside one level-2 group.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun LevelScope.showNotification(notification: NotificationItem) {
    SurfaceLvl2 {
        ContainerBox {
            NotificationBody(notification)
        }
    }
}

@Composable
fun LevelScope.showNotificationList(notifications: List<NotificationItem>) {
    GroupLvl2(null) {
        SurfaceCard {
            NotificationListDivider()
        }
        for (notification in notifications) {
            showNotification(notification)
        }
    }
}
