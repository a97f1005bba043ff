package signin

import com.belmetro.read.page.login.LoginActivity
import com.google.firebase.auth.AuthResult
import tasks.OnCompleteListener
import tasks.Task

/**
 * Ends the Firebase sign-in of LoginActivity: a signed-in user logs in at the server with its id
 * token; a failure ends the attempt as a failed login does (errorCode).
 */
class AuthResultHandler(private val activity: LoginActivity) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        val user = task.takeIf { it.isSuccessful }?.result?.user
        if (user == null) {
            activity.viewModel.errorCode.value = -1
            return
        }
        user.getIdToken(false).addOnSuccessListener { activity.viewModel.googleLogin(it.token) }
    }
}
