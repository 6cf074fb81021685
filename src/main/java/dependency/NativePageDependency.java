/*
 * Has no fields or methods; a native page only keeps the instance.
 */
package dependency;

public class NativePageDependency {
}
