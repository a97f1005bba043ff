package listener

/** Told which button closed a confirm dialog. */
interface ConfirmListener {
    fun onConfirm()
    fun onCancel()
}
