// Stand-in for the androidx data-binding runtime (not served by any registry here): the binding-adapter component type handed to bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
