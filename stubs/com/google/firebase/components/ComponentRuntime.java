// Stand-in for an internal of the Firebase SDK (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public class ComponentRuntime {
    // Hands the provider to the optional provider that waited for it.
    public static void d(OptionalProvider optionalProvider, Provider provider) {
        optionalProvider.set(provider);
    }
}
