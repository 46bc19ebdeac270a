/*
 * Mutable builder that collects a process name, pid, importance and default-process flag, then
 * turns them into a ProcessInfo once every field is set.
 */
package app.crash.signal;

public final class ProcessInfoBuilder {
    public boolean defaultProcess;
    public int importance;
    public String processName;
    public int pid;
    /**
     * Bit 1 marks pid as set, bit 2 importance and bit 4 defaultProcess; a caller that assigns one
     * of these fields must also set its bit.
     */
    public byte setFlags;

    public final ProcessInfo build() {
        String name;
        if (this.setFlags == 7 && (name = this.processName) != null) {
            return new ProcessInfo(name, this.pid, this.importance, this.defaultProcess);
        }
        StringBuilder builder = new StringBuilder();
        if (this.processName == null) {
            builder.append(" processName");
        }
        if ((this.setFlags & 1) == 0) {
            builder.append(" pid");
        }
        if ((this.setFlags & 2) == 0) {
            builder.append(" importance");
        }
        if ((this.setFlags & 4) == 0) {
            builder.append(" defaultProcess");
        }
        // For example, a name with setFlags 5 fails with "Missing required properties:
        // importance".
        throw new IllegalStateException("Missing required properties:" + builder.toString());
    }
}
