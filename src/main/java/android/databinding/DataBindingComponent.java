package android.databinding;

/**
 * The app's binding component. The binding adapters of this app (DataBindingHelper) are static, so it
 * hands out no adapter instances.
 */
public interface DataBindingComponent {
}
