/*
 * A Firebase component factory that passes the container to FirebaseInstallationsRegistrar.a and
 * returns its result, plus a hash-mixing helper.
 */
package app.ui;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class h_2 implements ComponentFactory {
    public static int b(float length, int metadata, int quality) {
        // The float contributes its raw IEEE bit pattern, so 1.0f adds 1065353216 before the
        // multiply; overflow wraps.
        return (Float.floatToIntBits(length) + metadata) * quality;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        return FirebaseInstallationsRegistrar.a(componentContainer);
    }
}
