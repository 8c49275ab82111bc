// Stand-in for the b4xcollections library module (used as a field type only).
package ir.daltelio.ai;

public class b4xcollections {
}
