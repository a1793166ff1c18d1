package app.subscription

/**
 * Parses the server's dates; its class name tags the log of a date that failed to parse.
 */
class DateParser
