package app.subscription

/**
 * What keeps the user from watching: nothing, an unpaid or frozen tariff, an unpaid tariff with
 * the server's own description of the problem, or a demo access.
 */
enum class LimitationType {
    NONE,
    NOT_PAID,
    FROZEN,
    NOT_PAID_WITH_EXTRA,
    DEMO
}
