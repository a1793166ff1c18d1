package app.subscription

/**
 * Stream qualities, by the size label of their stream and their picture height. The order is part
 * of the contract: the ordinal travels in the player's settings results.
 */
enum class VideoQuality(val size: String, val height: Int) {
    Q_AUTO("master", 0),
    Q_480("480", 480),
    Q_720("720", 720),
    Q_1080("1080", 1080),
    Q_2160("2160", 2160)
}
