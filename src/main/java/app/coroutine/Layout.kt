package app.coroutine

/** A part a ComponentFactory makes or is given. */
interface Layout
