// Stand-in for the DateUtils library module (used as a field type only).
package b4a.example;

public class dateutils {
}
