/*
 * Stand-in for a node of a linked single-consumer queue: the reference is the link to the next
 * node, value the element. Only the members that code paths nobody constructs name; present
 * so the file compiles.
 */
package queue;

import java.util.concurrent.atomic.AtomicReference;

public final class LinkedQueueNode extends AtomicReference<LinkedQueueNode> {
    public Object value;
}
