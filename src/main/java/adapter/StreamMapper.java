package adapter;

import com.calroria.xtream.api.model.IBaseStream;
import com.calroria.xtream.api.model.LiveCategory;
import com.calroria.xtream.api.model.SeriesCategory;
import com.calroria.xtream.api.model.VodCategory;

import java.util.function.Function;

/**
 * Picks one mapping by kind. 0 gives the stream name and 1 gives the id. 2, 3 and any other value
 * set the category type and return the same object.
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
            case 1:
                return ((IBaseStream) item).getId();
            // Category cases change the item in place, so the caller gets the object it passed in.
            case 2:
                ((SeriesCategory) item).setType("series");
                return (SeriesCategory) item;
            case 3:
                ((LiveCategory) item).setType("live");
                return (LiveCategory) item;
            default:
                ((VodCategory) item).setType("vod");
                return (VodCategory) item;
        }
    }
}
