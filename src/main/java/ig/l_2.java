package ig;

/** The same checks as app.reflect.l_2, under the name other callers use. */
public final class l_2 extends app.reflect.l_2 {
}
