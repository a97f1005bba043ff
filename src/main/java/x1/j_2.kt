package x1

/** Called when a list asks for its next page. */
fun interface j_2 {
    fun a()
}
