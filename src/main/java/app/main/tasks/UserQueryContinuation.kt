/*
 * Looks up the user by ID token and user ID through the repository and publishes the returned user
 * to userLiveData.
 */
package app.main.tasks

import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.entities.User

suspend fun userQueryContinuation(viewModel: MainViewModel, user: User) {
    val res = viewModel.repository.userQuery(user.idToken, user.userId)
    val u = res.user
    viewModel.userLiveData.setValue(u)
}
