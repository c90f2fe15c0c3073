package androidx.databinding;

/**
 * The component that an Android build generates for the app's binding adapters. The layouts here
 * have no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
