package vf;

/** lang.Result under the name other callers use. */
public final class k_2 extends lang.Result {
}
