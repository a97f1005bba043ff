// Stand-in for FirebaseUI's FlowParameters: the settings of a sign-in flow (none are read here).
package com.firebase.ui.auth.data.model;

public final class FlowParameters {
}
