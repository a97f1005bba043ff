package com.belmetro.read.page.type

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.Male

/**
 * Exposes maleList and loadingState as LiveData for observers.
 */
class TypeViewModel(application: Application) : BaseViewModel(application) {

    var maleList = MutableLiveData<List<Male>>()
    val loadingState = MutableLiveData<Int>()
}
