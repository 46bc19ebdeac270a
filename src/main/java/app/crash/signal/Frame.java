/*
 * Immutable value holding one stack frame: program counter, symbol, file, offset and an importance
 * rank. Equality and hashing cover all five fields, so frames with equal contents count as one
 * entry in hash-based collections.
 */
package app.crash.signal;

public final class Frame extends FrameBase {
    public final int importance;
    public final String file;
    public final long offset;
    public final long pc;
    public final String symbol;

    public Frame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FrameBase) {
            Frame other = (Frame) obj;
            String ownFile = this.file;
            long otherPc = other.pc;
            // symbol is compared with equals, so it must be non-null on this frame; file may be
            // null on either side, and two null files count as equal.
            if (this.pc == otherPc && this.symbol.equals(other.symbol) && (ownFile != null ? ownFile.equals(other.file) : other.file == null)) {
                long otherOffset = other.offset;
                long ownOffset = this.offset;
                if (ownOffset == otherOffset && this.importance == other.importance) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long pc = this.pc;
        // Each field is folded in turn by XOR, then multiplied by 1000003. Longs are first cut to
        // an int by XOR-ing their high and low 32 bits, and a null file adds 0.
        int hashCode = (((((int) (pc ^ (pc >>> 32))) ^ 1000003) * 1000003) ^ this.symbol.hashCode()) * 1000003;
        String file = this.file;
        int partial = (hashCode ^ (file == null ? 0 : file.hashCode())) * 1000003;
        long offset = this.offset;
        return ((partial ^ ((int) (offset ^ (offset >>> 32)))) * 1000003) ^ this.importance;
    }

    @Override
    public final String toString() {
        return "Frame{pc=" + this.pc + ", symbol=" + this.symbol + ", file=" + this.file + ", offset=" + this.offset + ", importance=" + this.importance + "}";
    }
}
