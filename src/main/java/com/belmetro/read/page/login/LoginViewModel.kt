/*
 * Holds the login outcome for LoginActivity: googleLogin posts the server's User to userResult, or
 * -1 to errorCode when anything in the block fails.
 */
package com.belmetro.read.page.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.book.repository.BookRepository
import app.book.repository.login
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.LoginReq
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginViewModel(application: Application) : BaseViewModel(application) {

    var userResult = MutableLiveData<User>()
    var errorCode = MutableLiveData<Int>()

    /** Logs in at the server with the signed-in account's id token and stores the User it answers. */
    fun googleLogin(idToken: String) = launch({
        // The database write runs on Dispatchers.IO and completes before userResult is set, so the
        // observer never receives a user that is not yet stored.
        val user = BookRepository().login(LoginReq(idToken)).user
        withContext(Dispatchers.IO) { appDb.userDao.insert(user) }
        userResult.value = user
    }, { errorCode.value = -1 }, showErrorToast = false)


}
