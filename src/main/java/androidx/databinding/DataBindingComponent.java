package androidx.databinding;

/**
 * The app's data-binding component (the data-binding compiler writes this interface). It has no
 * members: all binding adapters of the app are static.
 */
public interface DataBindingComponent {
}
