/*
 * Implements three callback interfaces in one class, and each callback forwards the two stored
 * objects to a static handler. As a CriticalSection it passes an Uploader and a map to Uploader.
 * As a DeferredHandler, the kind picks the app-check or the auth token provider for the
 * ExecutorService, change listener and provider. As an AppCheckTokenListener it forwards the new
 * token with the same two objects.
 */
package com.google.firebase.database.android;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class b_2 implements AppCheckTokenListener, Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {
    public final int b;
    public final Object c;
    public final Object d;

    public b_2(Object first, Object second, int kind) {
        this.b = kind;
        this.c = first;
        this.d = second;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // The kind is ignored here, so the object must have been built with an Uploader and a Map.
        return Uploader.c((Uploader) this.c, (Map) this.d);
    }

    // The kind selects which token provider handles the deferred provider.
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        switch (this.b) {
            case 1:
                AndroidAppCheckTokenProvider.b((ExecutorService) this.c, (TokenProvider.TokenChangeListener) this.d, provider);
                return;
            // Every kind other than 1, including 0, goes to the auth provider.
            default:
                AndroidAuthTokenProvider.f((ExecutorService) this.c, (TokenProvider.TokenChangeListener) this.d, provider);
                return;
        }
    }

    @Override // com.google.firebase.appcheck.interop.AppCheckTokenListener
    public void onAppCheckTokenChanged(AppCheckTokenResult appCheckTokenResult) {
        AndroidAppCheckTokenProvider.a((ExecutorService) this.c, (TokenProvider.TokenChangeListener) this.d, appCheckTokenResult);
    }
}
