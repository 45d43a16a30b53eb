package activity.result.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An {@link ActivityResultContract} that launches the given {@link Intent} as is and
 * returns the result code and result intent wrapped in an {@link ActivityResult}.
 */
public final class StartActivityForResult extends
        ActivityResultContract<Intent, ActivityResult> {

    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull Intent input) {
        // The caller's intent is launched exactly as built, and context is not used.
        return input;
    }

    /**
     * Wraps the result code and result intent in an {@link ActivityResult}.
     *
     * @param resultCode result code of the launched activity
     * @param intent     result intent of the launched activity, may be {@code null}
     * @return {@link ActivityResult} holding {@code resultCode} and {@code intent}
     */
    @Override
    @NotNull
    public ActivityResult parseResult(int resultCode, @Nullable Intent intent) {
        // The result code is not interpreted. Cancelled results are wrapped the same way, and the
        // intent may be null.
        return new ActivityResult(resultCode, intent);
    }
}
