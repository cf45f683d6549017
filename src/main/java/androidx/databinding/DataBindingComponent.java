package androidx.databinding;

/**
 * What an app build generates for the binding adapters of its layouts: this app declares none.
 */
public interface DataBindingComponent {
}
