// Stand-in for an internal of the Firebase SDK (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.firebase.database.android;

import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;

public class AndroidAuthTokenProvider {
    public static void e(TokenProvider.GetTokenCompletionListener listener, Exception exception) {
        listener.onError(exception.getMessage());
    }

    // The stand-in has no auth source whose token changes could be watched.
    public static void f(ExecutorService executor, TokenProvider.TokenChangeListener listener, Provider provider) {
    }
}
