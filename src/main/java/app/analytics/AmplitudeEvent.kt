package app.analytics

/**
 * The analytics events the screens send. [eventName] is the name the event is written under.
 */
enum class AmplitudeEvent(val eventName: String) {
    ALPHABET("alphabet"),
    AUTHORIZATION_USER("authorization user"),
    EXIT("exit"),
    LAUNCH_EPISODE("launch episode"),
    LAUNCH_PLAYER("launch player"),
    OPEN_CATALOG("open catalog"),
    OPEN_FAVORITES("open favorites"),
    OPEN_I_WATCH("open i watch"),
    OPEN_MAIN("open main"),
    /** Sent by trackOpenNew / logOpenNew with the novelty period as its property. */
    OPEN_NEW("open new"),
    OPEN_PLAYER_SETTINGS("open player settings"),
    OPEN_POPULAR("open popular"),
    OPEN_PROFILE("open profile"),
    OPEN_SEARCH("open search"),
    OPEN_SELECTION("open selection"),
    OPEN_SELECTIONS("open selections"),
    OPEN_SERIAL("open serial"),
    OPEN_TARIFFS("open tariffs"),
    OPEN_TERMS("open terms"),
    RATE_SERIAL("rate serial"),
    SWITCH_FAVORITES("switch favorites"),
    SWITCH_QUALITY("switch quality"),
    SWITCH_SPEED("switch speed"),
    VIEW_INFO("view info"),
    VIEW_RECOMMENFATIONS("view recommendations"),
    VIEW_REVIEWS("view reviews")
}
