package androidx.databinding;

/**
 * The data-binding component interface, which the data-binding build step would generate; the
 * layouts of this app declare no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
