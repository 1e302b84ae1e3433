package android.b;

/**
 * Stand-in for the Android data binding library's DataBindingComponent. The app declares no
 * binding adapters, so a component has nothing to provide.
 */
public interface e {
}
