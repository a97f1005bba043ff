package q2

import android.view.View

/** The click of an order row: a row opens nothing. */
class a : View.OnClickListener {
    override fun onClick(v: View?) {}
}
