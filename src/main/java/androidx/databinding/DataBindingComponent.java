package androidx.databinding;

/**
 * The component type the bindings are handed (a data-binding compiler would generate it); the
 * app's bindings use no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
