/*
 * Keeps the looked-up definition, or error text, for DictDialog to observe.
 */
package com.belmetro.read.page.dict

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel

class DictViewModel(application: Application) : BaseViewModel(application) {
    var definition = MutableLiveData<String>()
}
