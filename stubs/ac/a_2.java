/*
 * Stand-in for socket.io's Emitter.Listener: called with an event's arguments.
 */
package ac;

public interface a_2 {
    void a(Object[] args);
}
