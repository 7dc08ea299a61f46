package androidx.databinding;

/**
 * What the data-binding compiler generates for an app without binding adapters: an empty
 * component, passed through the bindings as null.
 */
public interface DataBindingComponent {
}
