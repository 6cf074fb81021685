// Stand-in for androidx.databinding's DataBindingComponent, which the data-binding compiler
// generates; this app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
