/*
 * One class serving six callback interfaces, with each method casting the shared owner to the type
 * it needs: a type converter, a filter over a HashSet, an email-link sign-in success handler, a
 * search-close handler, activity-result handlers chosen by mode, and a preference-change listener.
 * Only onActivityResult reads mode. The owner must be the type that the called method casts to.
 */
package app.bridge;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;
import androidx.preference.Preference;

import app.config.SaveImagePathBlock;

import coroutine.LaunchJob;

import app.read.config.ImportEnginesErrorBlock;
import app.read.config.ImportEnginesSuccessBlock;
import app.read.config.ImportLocalEnginesCoroutine;

import tasks.OnSuccessListener;

import app.ui.FileDocKt;

import cn.hutool.core.convert.TypeConverter;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.util.ReflectUtil;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzx;
import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.page.book.changesource.ChangeChapterSourceDialog;
import com.belmetro.read.page.book.info.BookInfoActivityCopy;
import com.belmetro.read.page.book.read.config.SpeakEngineDialog;
import com.belmetro.read.page.book.read.config.SpeakEngineViewModel;
import com.belmetro.read.page.config.WelcomeConfigFragment;
import com.belmetro.read.page.document.HandleFileContract;
import com.belmetro.read.page.main.my.MyFragment;
import com.belmetro.read.utils.SelectImageContract;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashSet;

public class MultiDispatcher implements TypeConverter, Filter, OnSuccessListener, SearchView.OnCloseListener, ActivityResultCallback, Preference.OnPreferenceChangeListener {
	public final Object owner;
	public final int mode;

	public MultiDispatcher(Object owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	/**
	 * Delegates by reflection to the owner's lambda$new$0, passing targetType and then value.
	 */
	@Override
	public Object convert(Type targetType, Object value) {
		// CopyOptions' default field converter
		return ReflectUtil.invoke(owner, "lambda$new$0", targetType, value);
	}

	/**
	 * Anything not in the set passes, so an empty set accepts every object.
	 */
	@Override
	public boolean accept(Object obj) {
		// ReflectUtil.getPublicMethods' filter: methods not in the excluded set
		return !((HashSet) owner).contains(obj);
	}

	/**
	 * Builds a User with "emailLink" as its first argument, wraps it in an IdpResponse and passes
	 * it, together with the original AuthResult, to the handler's f method.
	 */
	@Override
	public void onSuccess(Object o) {
		EmailLinkSignInHandler _this = (EmailLinkSignInHandler) owner;
		AuthResult authResult = (AuthResult) o;

		zzx user = authResult.z();
		_this.f(new IdpResponse.b_2(
				new User.Builder("emailLink", user.b.f)
						.setName(user.b.c)
						.setPhotoUri(user.d0())
						.build()).a(), authResult);
	}

	/**
	 * Restores the toolbar title from the view model. Returning false leaves the SearchView's
	 * default close handling in place.
	 */
	@Override
	public boolean onClose() {
		ChangeChapterSourceDialog _this = (ChangeChapterSourceDialog) owner;
		_this.getBinding().toolBar.setTitle(_this.getViewModel().title);
		return false;
	}

	@Override
	public void onActivityResult(Object o) {
		// Mode 4 refreshes book info, mode 5 imports speech engines from a picked file, and any
		// other mode saves a picked welcome image.
		switch (mode) {
			case 4: {
				BookInfoActivityCopy _this = (BookInfoActivityCopy) owner;
				ActivityResult it = (ActivityResult) o;
				// Cancelled results leave the model untouched.
				if (it.getResultCode() == Activity.RESULT_OK) {
					_this.getViewModel().refresh();
				}
				break;
			}
			case 5: {
				SpeakEngineDialog _this = (SpeakEngineDialog) owner;
				HandleFileContract.Result it = (HandleFileContract.Result) o;
				Uri uri = it.uri;
				if (uri != null) {
					SpeakEngineViewModel speakEngineViewModel = (SpeakEngineViewModel) _this.viewModelDelegate.getValue();
					// Launches the import, then sets success and error callbacks on the returned
					// job, both built around the same view model.
					LaunchJob job = BaseViewModel.execute(speakEngineViewModel, null, null, new ImportLocalEnginesCoroutine(speakEngineViewModel, uri, null), 3);
					ImportEnginesSuccessBlock successBlock = new ImportEnginesSuccessBlock(speakEngineViewModel, null);
					job.successCallback = new LaunchJob.Callback<>(null, successBlock);
					ImportEnginesErrorBlock errorBlock = new ImportEnginesErrorBlock(speakEngineViewModel, null);
					job.errorCallback = new LaunchJob.Callback<>(null, errorBlock);
				}
				break;
			}
			default: {
				WelcomeConfigFragment _this = (WelcomeConfigFragment) owner;
				SelectImageContract.Result result = (SelectImageContract.Result) o;
				Uri uri = result.uri;
				if (uri != null) {
					Integer num = result.requestCode;
					// The request code picks the key string. A code equal to requestWelcomeImage
					// saves under welcomeImagePath, which wins even if both request fields are
					// equal. A code equal to requestWelcomeImageDark saves under
					// welcomeImagePathDark. A null or unmatched code saves nothing.
					if (num == null || num.intValue() != _this.requestWelcomeImage) {
						int darkRequest = _this.requestWelcomeImageDark;
						if (num != null && num.intValue() == darkRequest) {
							FileDocKt.readUri(_this.requireContext(), uri, new SaveImagePathBlock(_this, uri, "welcomeImagePathDark"));
						}
					} else {
						FileDocKt.readUri(_this.requireContext(), uri, new SaveImagePathBlock(_this, uri, "welcomeImagePath"));
					}
				}
				break;
			}
		}
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		MyFragment.MyPreferenceFragment _this = (MyFragment.MyPreferenceFragment) owner;
		View view = _this.getView();
		if (view != null) {
			// Posting defers applyThemeMode until after this change is handled. With no view
			// nothing is scheduled, yet returning true still accepts the new value.
			view.post(_this::applyThemeMode);
		}
		return true;
	}
}
