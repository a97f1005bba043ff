package androidx.window.embedding;

import android.util.Pair;

import cn.hutool.core.annotation.scanner.MethodAnnotationScanner;

import j$.util.function.Predicate;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * Kind 0 expects an EmbeddingAdapter and a Set, and tests Pair inputs. Every other kind expects a
 * MethodAnnotationScanner and a Method, and tests Method inputs.
 */
public final class e implements Predicate {

    public final int a;

    public final Object b;

    public final Object c;

    public e(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        // Both branches use the default Predicate composition, so kind only matters in test.
        switch (this.a) {
            case 0:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override
    public final Predicate negate() {
        switch (this.a) {
            case 0:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (this.a) {
            case 0:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // The captured objects b and c are passed first, in that order, and the tested input is
        // passed last.
        switch (this.a) {
            case 0:
                return EmbeddingAdapter.d((EmbeddingAdapter) this.b, (Set) this.c, (Pair) obj);
            default:
                return MethodAnnotationScanner.e((MethodAnnotationScanner) this.b, (Method) this.c, (Method) obj);
        }
    }
}
