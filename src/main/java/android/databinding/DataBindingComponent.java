package android.databinding;

/**
 * The app's binding component: the bindings here use only the library's static binding
 * adapters, so it carries no instance adapters.
 */
public interface DataBindingComponent {
}
