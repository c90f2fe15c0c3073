// Stand-in for Firebase Auth's FirebaseUser: one local account of this process.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

/**
 * A local account: uid, email and password (none for a guest), display name and photo. The same
 * object stands for the account for as long as it exists.
 */
public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    String email;
    String password;
    private String displayName;
    private Uri photoUrl;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String password) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    /** The email, or null for a guest. */
    public synchronized String getEmail() {
        return email;
    }

    public synchronized String getDisplayName() {
        return displayName;
    }

    public synchronized Uri getPhotoUrl() {
        return photoUrl;
    }

    /** True for a guest: signed in anonymously and not linked to an email yet. */
    public synchronized boolean isAnonymous() {
        return email == null;
    }

    /** Sets the fields the request carries. */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return auth.updateProfile(this, request);
    }

    /** Adds an email/password to this account (a guest becomes an email account, same uid). */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    /** Deletes the account; if it is the current user, no one is signed in afterwards. */
    public Task<Void> delete() {
        return auth.delete(this);
    }

    synchronized void applyProfile(UserProfileChangeRequest request) {
        if (request.isDisplayNameSet()) displayName = request.getDisplayName();
        if (request.isPhotoUriSet()) photoUrl = request.getPhotoUri();
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", email=" + getEmail() + ", displayName=" + getDisplayName() + "}";
    }
}
