package androidx.databinding;

/**
 * The binding adapters' component, which a build's data binding step would generate. The app's
 * layouts use no instance binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
