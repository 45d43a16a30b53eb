// Stand-in for an internal of the Firebase SDK (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.firebase.components;

public interface ComponentContainer {
}
