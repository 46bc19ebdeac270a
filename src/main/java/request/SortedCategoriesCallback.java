package request;

import base.BaseView;

import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.CategoryFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the sorted-categories request of one stream type. The categories reach
 * onCategoriesLoaded in a list the receiver may change; with visibleOnly the hidden ones are left
 * out. Errors reach onError (code 0 without an HTTP status); onFinally always follows.
 */
public final class SortedCategoriesCallback implements Callback {
    public final ApiClient client;
    public final BaseView callback;
    public final boolean visibleOnly;

    /** streamType (LIVE, VOD or SERIES) names what was asked for; the answer does not depend on it. */
    public SortedCategoriesCallback(ApiClient client, BaseView callback, boolean visibleOnly, String streamType) {
        this.client = client;
        this.callback = callback;
        this.visibleOnly = visibleOnly;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            List body = (List) response.body();
            ArrayList categories = body == null ? new ArrayList() : new ArrayList(body);
            if (visibleOnly) {
                categories = (ArrayList) categories.stream().filter(new CategoryFilter(0))
                        .collect(Collectors.toCollection(ArrayList::new));
            }
            try {
                callback.onCategoriesLoaded(categories);
            } catch (Exception e) {
                callback.onError(0, new Throwable(e));
            }
        } else {
            callback.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(client, response.errorBody())));
        }
        callback.onFinally();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        callback.onError(0, new Throwable(ApiClient.sanitizeMessage(client, t.getMessage())));
        callback.onFinally();
    }
}
