/*
 * Unchecked exception pairing a numeric code with a mutable message.
 */
package api

class ApiException(var code : Int,override var message : String) : RuntimeException()
