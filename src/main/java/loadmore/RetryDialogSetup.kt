package loadmore

import com.belmetro.read.R
import com.belmetro.read.page.widget.recycler.LoadMoreView
import dialog.AlertDialogBuilder

/** The footer's error dialog: the error, and a retry that clears it and asks for the page again. */
class RetryDialogSetup(private val view: LoadMoreView) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        builder.setMessage(view.errorMessage)
        builder.setPositiveButton(R.string.retry) {
            view.errorMessage = ""
            view.startLoad()
            view.clickListener?.onClick(view)
        }
        builder.setCancelButton { }
    }
}
