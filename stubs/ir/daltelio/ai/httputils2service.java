// Stand-in for the httputils2service library module (used as a field type only).
package ir.daltelio.ai;

public class httputils2service {
}
