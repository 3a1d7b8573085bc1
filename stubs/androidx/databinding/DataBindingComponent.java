// Stand-in for the data-binding compiler output (not run): the component interface it generates
// for the app. The app declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
