package activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * An {@link ActivityResultContract} that handles multiple permission requests.
 * <p>
 * The input is an array of permissions ({@code String[]}) and the output is a {@link Map}
 * where the map keys correspond to the requested permissions and the values associated with those
 * keys being {@code true}, if the permission is granted, or {@code false}, otherwise.
 *
 */
public final class RequestMultiplePermissions extends ActivityResultContract<String[],
        Map<String, Boolean>> {

    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull String[] input) {
        // The permissions extra uses the same key that parseResult reads the requested names back
        // from.
        return new Intent("androidx.activity.result.contract.action" +
                    ".REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    /**
     * Resolves without launching when no permissions are requested (empty map) or when all
     * requested permissions are already granted (each mapped to {@code true}).
     */
    @Nullable
    @Override
    public SynchronousResult<Map<String, Boolean>>
            getSynchronousResult(@NotNull Context context,
                                 String[] input) {
        if (input.length == 0) {
            Map<String, Boolean> empty = MapsKt.emptyMap();
            return new SynchronousResult<>(empty);
        }

        boolean allGranted = true;
        // Stops at the first permission that is not granted. One missing permission sends the
        // whole input array to createIntent, including permissions that are already granted.
        for (String permission : input) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            int capacity = MapsKt.mapCapacity(input.length);
            // The capacity is never below 16. LinkedHashMap keeps the input order, and duplicate
            // names in the input collapse into one key.
            Map<String, Boolean> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String permission : input) {
                map.put(permission, Boolean.TRUE);
            }
            return new SynchronousResult<>(map);
        }
        return null;
    }

    /**
     * Converts the result code and result intent into a map of the requested permissions
     * and whether each was granted.
     *
     * @param resultCode result code of the permission request
     * @param intent     result intent of the permission request, may be {@code null}
     * @return The map with requested permissions as well as their values as to whether
     * they've been granted.
     */
    @NotNull
    @Override
    public Map<String, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
        // Any result code other than RESULT_OK, including a cancel, yields the empty map regardless
        // of the intent.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        String[] permissions = intent == null ? null : intent.getStringArrayExtra(
                "androidx.activity.result.contract.extra" +
                        ".PERMISSIONS");
        int[] grantResults = intent == null ? null : intent.getIntArrayExtra(
                "androidx.activity.result.contract.extra" +
                        ".PERMISSION_GRANT_RESULTS");
        // A null intent, or a missing names or grant-results extra, gives the same result as a
        // non-OK code.
        if (grantResults == null || permissions == null) {
            return MapsKt.emptyMap();
        } else {
            // Create a list of boolean values to represent whether each requested permission was granted
            ArrayList<Boolean> results = new ArrayList<>(grantResults.length);

            // Iterate through the PackageManager constants (PERMISSION_GRANTED or PERMISSION_DENIED)
            for (int grantResult : grantResults) {
                // Any value other than PERMISSION_GRANTED counts as not granted.
                boolean granted = grantResult == PackageManager.PERMISSION_GRANTED;
                results.add(granted);
            }

            // Drop null entries from the requested permissions
            ArrayList<String> requested = new ArrayList<>();
            for (String permission : permissions) {
                if (permission != null) {
                    requested.add(permission);
                }
            }

            // Zip the two lists together
            Iterator<String> permissionIterator = requested.iterator();
            Iterator<Boolean> resultIterator = results.iterator();

            ArrayList<Pair<String, Boolean>> pairs = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(requested, 10), CollectionsKt.collectionSizeOrDefault(results, 10)));

            // Pairing is positional and stops at the shorter list. For example, 3 names and 2
            // results give 2 pairs, and the third name is left out.
            while (permissionIterator.hasNext() && resultIterator.hasNext()) {
                pairs.add(new Pair<>(permissionIterator.next(), resultIterator.next()));
            }

            // Convert the zipped list to a map
            return MapsKt.toMap(pairs);
        }
    }
}
