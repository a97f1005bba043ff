package androidx.compose.runtime;

import androidx.lifecycle.MutableLiveData;

/** Sets a list screen's status code (not part of Compose). */
public final class d {
    public static void f(int code, MutableLiveData<Integer> status) {
        status.setValue(code);
    }
}
