package content

/** The content an element hands out. */
interface Content
