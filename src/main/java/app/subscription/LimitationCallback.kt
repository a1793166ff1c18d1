/*
 * Callback that maps the stored limitation type to a TariffProblem and opens the limitation screen
 * through SubscriptionManager; any other type, such as NONE, does nothing.
 */
package app.subscription

import app.filter.ProblemType
import app.filter.TariffProblem

class LimitationCallback(
    private val manager: SubscriptionManager,
    private val info: FullSubscriptionInfo
) : () -> Unit {
    override fun invoke() {
        val limitation = info.limitation
        when (limitation.type) {
            LimitationType.NOT_PAID -> {
                manager.openLimitationScreen2(TariffProblem(ProblemType.NOT_PAID, null))
            }
            LimitationType.FROZEN -> {
                manager.openLimitationScreen2(TariffProblem(ProblemType.FROZEN, null))
            }
            LimitationType.NOT_PAID_WITH_EXTRA -> {
                // Only this case passes the custom limitation on; the others send null.
                manager.openLimitationScreen2(TariffProblem(ProblemType.CUSTOM, limitation.customLimitation))
            }
            else -> {
            }
        }
    }
}
