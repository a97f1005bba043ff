/*
 * Runs a KeyedComputation's stored computation and returns its result.
 */
package app.coroutine;

import kotlin.jvm.functions.Function1;

public final class ResultInvoker implements Function1 {

	@Override
	public Object invoke(Object object) {
		StorageManager.KeyedComputation result = (StorageManager.KeyedComputation) object;

		return result.computation.invoke();
	}
}
