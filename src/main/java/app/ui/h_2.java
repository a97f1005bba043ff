package app.ui;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

public final class h_2 implements ComponentFactory {
    public static int b(float length, int metadata, int quality) {
        // floatToIntBits maps every NaN to one value, so all NaNs hash alike. The product can wrap
        // on overflow.
        return (Float.floatToIntBits(length) + metadata) * quality;
    }

    @Override // components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        return FirebaseInstallationsRegistrar.a(componentContainer);
    }
}
