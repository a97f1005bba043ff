// Stands in for the list-adapter library's (BaseRecyclerViewAdapterHelper v3, not served) section entity:
// an item that tells whether it is a header and its row type.
package w1

interface b_2 {
    val isHeader: Boolean
    val itemType: Int
}
