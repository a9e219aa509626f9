package newwave.videomaker.statusmaker.Retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import i.a0;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service; the base URL is whatever the native LyricJNI method returns, so the
 * library must be loaded first.
 */
public class APIClientData {

    public static Retrofit retrofit = null;


    static {
        // Runs once when the class initializes, before any call to LyricJNI can resolve.
        System.loadLibrary("LyricJNI");
    }

    public static native String LyricJNI();

    /**
     * Each call builds a new Retrofit instance and replaces the shared static one.
     */
    public static SwUserService getInterface() {
        a0.a_2 httpClient = new a0.a_2();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        httpClient.F(60, TimeUnit.SECONDS);
        httpClient.c(60, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .baseUrl(LyricJNI())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.a())
                .build();
        SwUserService apiInterface = retrofit.create(SwUserService.class);
        return apiInterface;
    }

}
