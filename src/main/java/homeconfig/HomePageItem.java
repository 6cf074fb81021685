/*
 * An immutable value holding only a position. It has no equals, so two items at the same position
 * are still distinct.
 */
package homeconfig;

/**
 * A home page item at a position of its unit.
 */
public class HomePageItem {
    private final int position;

    public HomePageItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
