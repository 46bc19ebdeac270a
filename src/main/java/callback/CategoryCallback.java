/*
 * Logs the outcome of a sorted-category upload made through Retrofit. A status from 200 to 299 is
 * silent. Any other HTTP status is logged with its code and the message ApiClient extracts from
 * the error body, and a transport failure is logged with ApiClient's sanitised message.
 */
package callback;

import android.util.Log;

import com.garmenix.lib.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of a sorted-category upload. Nothing waits for it, so a failure is only logged.
 */
public final class CategoryCallback implements Callback<Void> {
    public final ApiClient apiClient;

    public CategoryCallback(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (!response.isSuccessful()) {
            Log.w("CategoryCallback", "Category upload failed (" + response.code() + "): " + ApiClient.extractErrorMessage(apiClient, response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // String.valueOf turns a null exception message into the text "null", so sanitizeMessage
        // never receives null.
        Log.w("CategoryCallback", "Category upload failed: " + ApiClient.sanitizeMessage(apiClient, String.valueOf(t.getMessage())));
    }
}
