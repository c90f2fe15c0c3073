// Stand-in for Firebase Auth's AuthResult: the user a sign-in, create or link call ended with.
package com.google.firebase.auth;

/** The result of a successful sign-in, account creation or link. */
public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
