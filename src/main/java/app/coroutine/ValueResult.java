package app.coroutine;

import kotlin.jvm.functions.Function0;
import app.types.FallbackValue;

/**
 * Lazy value that yields a fixed value once recursion is detected.
 */
public final class ValueResult extends StorageManager.LazyValue<Object> {

	public final Object value;

	public ValueResult(StorageManager parent, Function0 computation, FallbackValue value) {
		super(parent, computation);
		// Stored as the fallback value handed out by createResult in place of a computed one.
		this.value = value;
	}

	@Override
	public StorageManager.ComputationResult<Object> createResult(boolean success) {
		// Ignores success and always returns the stored value, flagged false.
		return new StorageManager.ComputationResult<>(value, false);
	}
}
