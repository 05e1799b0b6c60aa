/*
 * Builds the AnalyticsManager for the Koin container, wrapping the FirebaseAnalytics instance
 * obtained through the application context that the definition holds.
 */
package net.evrivan.puma.app

import com.google.firebase.analytics.FirebaseAnalytics
import net.evrivan.puma.analytics.AnalyticsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AnalyticsManagerDefinition(private val app: PumaApplication) : (Scope, DefinitionParameters) -> AnalyticsManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AnalyticsManager(
            analytics = FirebaseAnalytics.getInstance(app)
    )
}
