package adapter;

import com.calroria.xtream.api.model.IBaseStream;

import java.util.function.Function;

/**
 * Picks one mapping by kind. 0 gives the stream name and any other value gives the id.
 */
public final class StreamMapper implements Function {
    public final int kind;

    public StreamMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        switch (this.kind) {
            case 0:
                return ((IBaseStream) item).getName();
            default:
                return ((IBaseStream) item).getId();
        }
    }
}
