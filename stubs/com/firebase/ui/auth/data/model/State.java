// Stand-in for FirebaseUI's State: the stage of a Resource (see Resource).
package com.firebase.ui.auth.data.model;

public enum State {
    SUCCESS, FAILURE, LOADING
}
