// Stand-in for FirebaseUI's FirebaseAuthUIAuthenticationResult: the sign-in screen's result code and response.
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.IdpResponse;

/** The activity result code (RESULT_OK on sign-in) and the response (null when cancelled). */
public class FirebaseAuthUIAuthenticationResult {

    private final Integer resultCode;
    private final IdpResponse idpResponse;

    public FirebaseAuthUIAuthenticationResult(Integer resultCode, IdpResponse idpResponse) {
        this.resultCode = resultCode;
        this.idpResponse = idpResponse;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public IdpResponse getIdpResponse() {
        return idpResponse;
    }

    @Override
    public String toString() {
        return "FirebaseAuthUIAuthenticationResult{resultCode=" + resultCode + ", idpResponse=" + idpResponse + "}";
    }
}
