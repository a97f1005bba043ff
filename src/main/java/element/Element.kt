package element

/** An element of a parsed page. */
interface Element
