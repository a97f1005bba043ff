package app.symbols

/** A class that owns members. */
interface ClassDescriptor
