/*
 * Signals a parse failure; as an AppException, it collects no stack trace.
 */
package app.error

class ParseException(msg: String): AppException(msg)
