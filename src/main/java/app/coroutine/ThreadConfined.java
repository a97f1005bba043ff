/*
 * Pairs a value with the thread that constructed it.
 */
package app.coroutine;

public final class ThreadConfined<T> {

	public final T value;

	public final Thread thread;

	public ThreadConfined(T value) {
		this.value = value;
		this.thread = Thread.currentThread();
	}
}
