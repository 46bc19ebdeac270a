/*
 * Stand-in for a simple queue interface (ib.e_2): only the members that code paths nobody
 * constructs name; present so the file compiles.
 */
package ib;

public interface e_2 {
    boolean offer(Object e);

    /** The next element, or null when the queue is empty. */
    Object poll();

    boolean isEmpty();

    void clear();
}
