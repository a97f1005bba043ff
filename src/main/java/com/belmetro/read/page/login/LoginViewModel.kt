package com.belmetro.read.page.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.entities.User

class LoginViewModel(application: Application) : BaseViewModel(application) {

    /**
     * A posted User ends the login; any errorCode value shows the network-error toast.
     */
    var userResult = MutableLiveData<User>()
    var errorCode = MutableLiveData<Int>()


}
