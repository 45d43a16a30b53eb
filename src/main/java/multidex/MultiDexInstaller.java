package multidex;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Installs the secondary dex files of the application through the multidex library.
 */
public final class MultiDexInstaller {

    /**
     * Source apks already installed in this process.
     */
    public static final Set<File> installedApks = new HashSet<>();

    /**
     * A VM of version 2.1 or later (ART) loads secondary dex files by itself.
     */
    public static final boolean vmHasMultidexSupport = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexInstaller() {
    }

    static boolean isVmMultidexCapable(String vmVersion) {
        if (vmVersion == null) {
            return false;
        }
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(vmVersion);
        if (!matcher.lookingAt()) {
            return false;
        }
        int major = Integer.parseInt(matcher.group(1));
        int minor = Integer.parseInt(matcher.group(2));
        return major > 2 || (major == 2 && minor >= 1);
    }

    public static void install(Context context, File sourceApk, File dataDir, String secondaryFolderName,
                               String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        // MultiDex.install skips an apk that it has already installed.
        synchronized (installedApks) {
            installedApks.add(sourceApk);
        }
        MultiDex.install(context);
    }
}
