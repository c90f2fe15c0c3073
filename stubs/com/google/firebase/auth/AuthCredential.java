// Stand-in for Firebase Auth's AuthCredential: proof of identity for one sign-in provider.
package com.google.firebase.auth;

/** A credential that can be linked to a user. */
public abstract class AuthCredential {

    AuthCredential() {
    }

    /** The provider id, e.g. "password". */
    public abstract String getProvider();

    /** The sign-in method, e.g. "password". */
    public abstract String getSignInMethod();
}
