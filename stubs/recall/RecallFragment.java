/*
 * Stand-in for the shrunk library type that app.reflect.AbstractMemberProcessor's abstract
 * wrapSignature/unwrapSignature take and return (the first commit shows no member of it, and no
 * registry serves a class of that shape).
 */
package recall;

public class RecallFragment {}
