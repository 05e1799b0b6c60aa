/*
 * Builds a NotificationsViewModel for Koin: every invocation resolves NotificationRepository from
 * the given scope and constructs a new view model around it.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.notification.NotificationRepository
import net.evrivan.puma.notifications.NotificationsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationsViewModelDefinition : (Scope, DefinitionParameters) -> NotificationsViewModel {
  override fun invoke(scope: Scope, params: DefinitionParameters): NotificationsViewModel =
          NotificationsViewModel(notificationRepository = scope.get<NotificationRepository>())
}
