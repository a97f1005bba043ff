package app.types

/** The value a lazy value hands out in place of a computed one when its computation recurses. */
class FallbackValue
