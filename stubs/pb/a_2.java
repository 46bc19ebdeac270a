/*
 * Stand-in for a node of a linked single-consumer queue (pb.a_2): the reference is the link to
 * the next node, t the element. Only the members that code paths nobody constructs name; present
 * so the file compiles.
 */
package pb;

import java.util.concurrent.atomic.AtomicReference;

public final class a_2 extends AtomicReference<a_2> {
    public Object t;
}
