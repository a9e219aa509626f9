/*
 * Retrofit interface for the library API. Each call posts a Gson JsonObject as the request body to
 * a path relative to the client's base URL, and returns a Call that the caller must execute or
 * enqueue to get the parsed response.
 */
package newwave.videomaker.statusmaker.Retrofit;

import com.google.gson.JsonObject;

import newwave.videomaker.statusmaker.model.ModelCategoryResponse;
import newwave.videomaker.statusmaker.model.ModelVideoResponce;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The library API: the category list, and a category's videos page by page.
 */
public interface SwUserService {
    @POST("getAllCategory")
    Call<ModelCategoryResponse> getAllCategory(@Body JsonObject body);

    @POST("getCatVideo")
    Call<ModelVideoResponce> getCatVideo(@Body JsonObject body);
}
