/*
 * Stand-in for the shrunk library type held in app.reflect.AbstractMemberProcessor's static `registry`
 * field (the first commit shows no member of it, and no registry serves a class of that shape).
 */
package registry;

public class Registry {}
