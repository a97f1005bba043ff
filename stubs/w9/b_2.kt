// Stands in for the title-bar library's (com.hjq.bar, not served) short-named listener that
// TitleBar.a(...) takes: a() = title clicked, b() = right view clicked, c() = left (back) clicked.
package w9

interface b_2 {
    fun a()
    fun b()
    fun c()
}
