package android.databinding;

/**
 * The binding component the data-binding runtime is built against; this app's bindings use only
 * static adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
