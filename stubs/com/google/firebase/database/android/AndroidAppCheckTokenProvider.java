// Stand-in for an internal of the Firebase SDK (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.firebase.database.android;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;

public class AndroidAppCheckTokenProvider {
    public static void e(TokenProvider.GetTokenCompletionListener listener, AppCheckTokenResult result) {
        listener.onSuccess(result.getToken());
    }

    // The stand-in has no App Check source whose token changes could be watched.
    public static void b(ExecutorService executor, TokenProvider.TokenChangeListener listener, Provider provider) {
    }

    public static void a(ExecutorService executor, TokenProvider.TokenChangeListener listener, AppCheckTokenResult result) {
        executor.execute(() -> listener.onTokenChange(result.getToken()));
    }
}
