// Stand-in for Firebase Auth's FirebaseAuth: local accounts in this process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Accounts live in memory, one set per running app: email/password accounts and anonymous
 * guests. Every call answers with an already finished Task (its listeners still run on the main
 * thread, as the tasks library posts them there).
 */
public class FirebaseAuth {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final Map<String, FirebaseUser> usersById = new HashMap<>();
    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    /**
     * The signed-in user is held only in this field and is lost when the process ends, unlike
     * Firebase Auth, which keeps the signed-in user across app restarts.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // A null or empty email or password gives a failed task here: ERROR_INVALID_EMAIL for the
        // email, ERROR_WRONG_PASSWORD for the password. Firebase Auth instead throws
        // IllegalArgumentException at once.
        if (!isValidEmail(email)) return Tasks.forException(invalidEmail());
        FirebaseUser user = usersByEmail.get(key(email));
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        if (password == null || !password.equals(user.password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /** Creates an email account and signs it in. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // A null or empty email or password gives a failed task here: ERROR_INVALID_EMAIL, or
        // ERROR_WEAK_PASSWORD for the password. Firebase Auth instead throws
        // IllegalArgumentException before any task exists.
        Exception error = checkNewEmailAndPassword(email, password);
        if (error != null) return Tasks.forException(error);
        FirebaseUser user = new FirebaseUser(this, newUid(), email, password);
        usersById.put(user.getUid(), user);
        usersByEmail.put(key(email), user);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /** Signs in a guest; a guest already signed in stays the same user. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            FirebaseUser user = new FirebaseUser(this, newUid(), null, null);
            usersById.put(user.getUid(), user);
            currentUser = user;
        }
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /** ["password"] when an account has this email, else an empty list. */
    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        if (!isValidEmail(email)) return Tasks.forException(invalidEmail());
        List<String> methods = new ArrayList<>();
        if (usersByEmail.containsKey(key(email))) methods.add(EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD);
        return Tasks.forResult(new SignInMethodQueryResult(methods));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized Task<Void> updateProfile(FirebaseUser user, UserProfileChangeRequest request) {
        if (!usersById.containsKey(user.getUid())) return Tasks.forException(userGone());
        user.applyProfile(request);
        return Tasks.forResult(null);
    }

    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        if (!usersById.containsKey(user.getUid())) return Tasks.forException(userGone());
        if (!(credential instanceof EmailAuthCredential)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is not supported."));
        }
        if (!user.isAnonymous()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                    "User has already been linked to the given provider."));
        }
        EmailAuthCredential emailCredential = (EmailAuthCredential) credential;
        Exception error = checkNewEmailAndPassword(emailCredential.getEmail(), emailCredential.getPassword());
        if (error != null) return Tasks.forException(error);
        synchronized (user) {
            user.email = emailCredential.getEmail();
            user.password = emailCredential.getPassword();
        }
        usersByEmail.put(key(user.email), user);
        return Tasks.forResult(new AuthResult(user));
    }

    synchronized Task<Void> delete(FirebaseUser user) {
        if (usersById.remove(user.getUid()) == null) return Tasks.forException(userGone());
        if (user.getEmail() != null) usersByEmail.remove(key(user.getEmail()));
        if (currentUser == user) currentUser = null;
        return Tasks.forResult(null);
    }

    private Exception checkNewEmailAndPassword(String email, String password) {
        if (!isValidEmail(email)) return invalidEmail();
        if (password == null || password.length() < 6) {
            return new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid.", "Password should be at least 6 characters");
        }
        if (usersByEmail.containsKey(key(email))) {
            return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account.");
        }
        return null;
    }

    private static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static FirebaseAuthInvalidCredentialsException invalidEmail() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                "The email address is badly formatted.");
    }

    private static FirebaseAuthInvalidUserException userGone() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "The user account no longer exists.");
    }

    private static String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return uid.toString();
    }
}
