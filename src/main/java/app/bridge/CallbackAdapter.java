/*
 * Adapter that serves three callback interfaces by casting its one target to the type each caller
 * expects: a failure relay for a sign-in handler, a key-renaming editor backed by a Map, and an
 * activity-result handler for the book info screen. The target must match the interface being
 * called, or the cast throws ClassCastException.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.book.listeners.InitFromIntentCoroutine;

import tasks.OnFailureListener;

import cn.hutool.core.lang.Editor;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.remote.AnonymousSignInHandler;
import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.page.book.info.BookInfoActivityCopy;
import com.belmetro.read.page.book.info.BookInfoViewModel;

import java.util.Map;

public class CallbackAdapter implements Editor, OnFailureListener, ActivityResultCallback {
	public final Object target;

	public CallbackAdapter(Object target) {
		this.target = target;
	}

	/**
	 * Wraps the exception in a failure Resource and passes it to the handler's d method instead of
	 * rethrowing it.
	 */
	@Override
	public void onFailure(Exception e) {
		((AnonymousSignInHandler) target).d(Resource.forFailure(e));
	}

	@Override
	public Object edit(Object t) {
		// CopyOptions.setFieldMapping's editor: the mapped name, else the name itself
		return ((Map) target).getOrDefault(t, t);
	}

	@Override
	public void onActivityResult(Object o) {
		BookInfoActivityCopy _this = (BookInfoActivityCopy) target;
		ActivityResult it = (ActivityResult) o;
		BookInfoViewModel model = _this.getViewModel();
		Intent intent = _this.getIntent();
		// The model is re-initialised from the activity's launching intent for every result code,
		// before the code is checked.
		BaseViewModel.execute(model, null, null, new InitFromIntentCoroutine(intent, model, null), 3);
		// Only RESULT_OK marks the model edited and updates the view.
		if (it.getResultCode() == Activity.RESULT_OK) {
			_this.getViewModel().edited = true;
			_this.updateView();
		}
	}
}
