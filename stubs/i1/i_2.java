// Compile-only stand-in for an unidentified obfuscated library class (not served): the target handed to o1.i_2's d.a call.
package i1;

public class i_2 {
}
