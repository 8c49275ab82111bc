// Stand-in for the app runtime's LayoutValues, handed to the layout scripts.
package anywheresoftware.b4a.keywords;

/**
 * Empty in this stub, unlike B4A's LayoutValues, which holds the screen's width, height and scale.
 */
public class LayoutValues {
}
