package choice

/** A dialog's multiple-choice list. */
object ChoiceDialog {
    /** Told each time an entry is checked or unchecked. */
    interface MultiChoiceHandler {
        fun onChoice(which: Int, isChecked: Boolean)
    }
}
