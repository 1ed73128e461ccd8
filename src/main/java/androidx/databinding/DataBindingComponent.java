package androidx.databinding;

/**
 * The app's data binding component: it declares no binding adapters of its own, so it has no methods.
 */
public interface DataBindingComponent {
}
