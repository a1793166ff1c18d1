/*
 * Lists the kinds of tariff problem. TariffProblem stores one of them and parcels it by name.
 */
package app.filter

enum class ProblemType {
    FROZEN,
    NOT_BINDED,
    NOT_PAID,
    CUSTOM
}
