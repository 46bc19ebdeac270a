package response;

import android.util.Log;

import com.garmenix.lib.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * For end-user API calls nobody waits for (kind 6: saving watch history): the answer is not used,
 * and a failure is only written to the log.
 */
public final class ApiErrorCallback implements Callback {
    public final ApiClient client;

    public ApiErrorCallback(int kind, ApiClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            Log.w("ApiErrorCallback", "(" + response.code() + ") " + ApiClient.extractErrorMessage(client, response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.w("ApiErrorCallback", ApiClient.sanitizeMessage(client, t.getMessage()));
    }
}
