/*
 * Stand-in for a simple queue interface: only the members that code paths nobody
 * constructs name; present so the file compiles.
 */
package queue;

public interface SimpleQueue {
    boolean offer(Object e);

    /** The next element, or null when the queue is empty. */
    Object poll();

    boolean isEmpty();

    void clear();
}
