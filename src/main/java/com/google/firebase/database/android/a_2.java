/*
 * Serves as both the success and the failure listener for a token request task. Either outcome is
 * forwarded, together with the stored GetTokenCompletionListener, to a static handler.
 */
package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;

public final class a_2 implements OnSuccessListener, OnFailureListener {
    public final TokenProvider.GetTokenCompletionListener b;

    public a_2(TokenProvider.GetTokenCompletionListener getTokenCompletionListener) {
        this.b = getTokenCompletionListener;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        AndroidAuthTokenProvider.e(this.b, exc);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        // The success result is cast to AppCheckTokenResult, so this listener only fits tasks that
        // yield that type.
        AndroidAppCheckTokenProvider.e(this.b, (AppCheckTokenResult) result);
    }
}
