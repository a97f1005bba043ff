/*
 * LiveData observer that either forwards each value to a Kotlin function or, for the default case,
 * reacts to a Resource on a phone confirmation-code screen. Cases 0 to 2 treat the target as a
 * one-argument function. Any other caseId treats the target as SubmitConfirmationCodeFragment and
 * the value as a Resource, so a wrong target or value type fails with a ClassCastException.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.State;
import com.firebase.ui.auth.ui.phone.SubmitConfirmationCodeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceStateObserver implements Observer {
    public final int caseId;
    /**
     * Either a Function1 or a SubmitConfirmationCodeFragment, depending on caseId; it is cast on
     * each delivery.
     */
    public final Object target;

    public ResourceStateObserver(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.target;
                // Cases 0, 1 and 2 are the same code; they differ only in the number that selects
                // them.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            default: {
                SubmitConfirmationCodeFragment fragment = (SubmitConfirmationCodeFragment) this.target;
                Resource resource = (Resource) obj;
                // Used only as a null check on the fragment: a null target throws here before the
                // resource is read.
                fragment.getClass();
                // A failed submission clears the entered confirmation code.
                if (resource.getState() == State.FAILURE) {
                    fragment.j.setText("");
                    return;
                }
                return;
            }
        }
    }
}
