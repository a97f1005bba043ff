package app.annotations

/** An element of the compiler's model that can carry annotations. */
interface Annotated
