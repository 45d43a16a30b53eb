package activity.result.contract;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converts an input into an {@link Intent} to launch, and converts the returned result code
 * and {@link Intent} into the desired output.
 *
 * @param <I> input type
 * @param <O> output type
 */
public abstract class ActivityResultContract<I, O> {

    /**
     * Converts the input into an {@link Intent} to launch.
     *
     * @param context context to construct an intent
     * @param input   input of type {@code I} required for an operation
     * @return an intent which will be launched to start a result of this contract
     */
    @NotNull
    public abstract Intent createIntent(@NotNull Context context, I input);

    /**
     * Converts the result code and result intent to the desired output.
     *
     * @param resultCode result code of the launched operation
     * @param intent     result intent of the launched operation, may be {@code null}
     * @return output of type {@code O} for an operation
     */
    public abstract O parseResult(int resultCode, @Nullable Intent intent);

    /**
     * Returns a result without launching anything when the operation can be resolved
     * synchronously from {@code input}, or {@code null} otherwise. The default never resolves.
     *
     * @param context context to be used to resolve this synchronously
     * @param input   input of type {@code I} required for an operation
     * @return a non-null {@link SynchronousResult} if an operation can be synchronously resolved with the
     * given {@code input}, or {@code null} otherwise.
     */
    @Nullable
    public SynchronousResult<O> getSynchronousResult(@NotNull Context context, I input) {
        // Returning null here means every call goes through createIntent and parseResult.
        return null;
    }

    /**
     * Synchronous result of an operation represented by this contract, held in {@link #value}.
     */
    public static final class SynchronousResult<T> {

        /**
         * May itself be null. The wrapper lets a null output still count as resolved, since a null
         * SynchronousResult means not resolved.
         */
        public final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }

    }

}
