/*
 * Immutable value that describes a received signal by name, code string and fault address, with
 * equality and hashing over all three fields.
 */
package app.crash.signal;

public final class Signal extends SignalBase {
    public final long address;
    public final String code;
    public final String name;

    public Signal(long address, String name, String code) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SignalBase) {
            Signal other = (Signal) obj;
            long otherAddress = other.address;
            // name and code are compared with equals, so both must be non-null on this signal;
            // hashCode also dereferences them.
            return this.name.equals(other.name) && this.code.equals(other.code) && this.address == otherAddress;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.name.hashCode() ^ 1000003) * 1000003;
        int codeHash = this.code.hashCode();
        long address = this.address;
        // Folds in name, then code, by XOR and multiply by 1000003, then XORs in the address cut
        // to 32 bits by XOR of its high and low halves.
        return ((codeHash ^ hashCode) * 1000003) ^ ((int) (address ^ (address >>> 32)));
    }

    @Override
    public final String toString() {
        return "Signal{name=" + this.name + ", code=" + this.code + ", address=" + this.address + "}";
    }
}
