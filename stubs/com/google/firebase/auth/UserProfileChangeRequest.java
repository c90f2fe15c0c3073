// Stand-in for Firebase Auth's UserProfileChangeRequest: a new display name and/or photo for a user.
package com.google.firebase.auth;

import android.net.Uri;

/** Profile changes; a field that was never set is left as it is. */
public class UserProfileChangeRequest {

    private final String displayName;
    private final Uri photoUri;
    private final boolean displayNameSet;
    private final boolean photoUriSet;

    UserProfileChangeRequest(Builder builder) {
        displayName = builder.displayName;
        photoUri = builder.photoUri;
        displayNameSet = builder.displayNameSet;
        photoUriSet = builder.photoUriSet;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    boolean isDisplayNameSet() {
        return displayNameSet;
    }

    boolean isPhotoUriSet() {
        return photoUriSet;
    }

    /** Builds a request. */
    public static class Builder {

        private String displayName;
        private Uri photoUri;
        private boolean displayNameSet;
        private boolean photoUriSet;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            displayNameSet = true;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            photoUriSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
