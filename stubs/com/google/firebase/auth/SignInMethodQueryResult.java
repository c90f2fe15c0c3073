// Stand-in for Firebase Auth's SignInMethodQueryResult: the sign-in methods an email has.
package com.google.firebase.auth;

import java.util.Collections;
import java.util.List;

/** The sign-in methods of an email: ["password"] for an account, empty for none. */
public class SignInMethodQueryResult {

    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = Collections.unmodifiableList(signInMethods);
    }

    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
