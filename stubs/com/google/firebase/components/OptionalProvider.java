// Stand-in for an internal of the Firebase SDK (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

// A provider whose delegate is set later; null until then.
public class OptionalProvider implements Provider {
    private volatile Provider delegate;

    void set(Provider provider) {
        delegate = provider;
    }

    @Override
    public Object get() {
        Provider provider = delegate;
        return provider == null ? null : provider.get();
    }
}
