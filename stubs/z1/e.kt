// Stands in for the list-adapter library's (BaseRecyclerViewAdapterHelper v3, not served) marker by which an
// adapter gets a load-more row: only adapters that implement it show one.
package z1

interface e
