/*
 * Adds nothing of its own; every behavior comes from BaseViewModel, built with the Application.
 */
package com.belmetro.read.page.main.explore

import android.app.Application
import com.belmetro.read.base.BaseViewModel

class ExploreViewModel(application: Application) : BaseViewModel(application)
