// Stands in for the unserved androidx.databinding runtime (library AAR).
package androidx.databinding;

/** Supplies binding adapters held by instances; the tree's bindings use only static adapters. */
public interface DataBindingComponent {
}
