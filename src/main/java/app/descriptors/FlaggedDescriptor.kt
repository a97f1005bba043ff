/*
 * Annotated element that also exposes a single boolean flag, isFlagged.
 */
package app.descriptors

import app.annotations.Annotated

interface FlaggedDescriptor : Annotated {
    val isFlagged: Boolean
}
