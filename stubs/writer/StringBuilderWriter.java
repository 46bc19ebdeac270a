/*
 * Stand-in for Gson's internal writer over an Appendable (Streams.AppendableWriter): a Writer that
 * appends everything to one StringBuilder.
 */
package writer;

import java.io.Writer;

public final class StringBuilderWriter extends Writer {
    private final StringBuilder target;

    public StringBuilderWriter(StringBuilder target) {
        this.target = target;
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        target.append(chars, offset, length);
    }

    @Override
    public void write(String str, int offset, int length) {
        target.append(str, offset, offset + length);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
