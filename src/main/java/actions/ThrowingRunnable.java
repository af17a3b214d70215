package actions;

/**
 * An action that may throw an {@link Exception}.
 */
public interface ThrowingRunnable<T1, T2> {
    /**
     * Unlike Runnable.run, checked exceptions pass straight to the caller.
     */
    void run() throws Exception;
}
