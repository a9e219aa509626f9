/*
 * Builds the Retrofit client behind SwUserService and takes its base URL from the native method
 * LyricJNI. The static block loads the native library when the class is first used, so LyricJNI
 * can be called by the time getInterface runs. Each getInterface call builds a new OkHttp client
 * with 60-second read and connect timeouts, overwrites the static retrofit field and returns a new
 * service proxy.
 */
package newwave.videomaker.statusmaker.Retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClientData {

    public static Retrofit retrofit = null;


    static {
        System.loadLibrary("LyricJNI");
    }

    public static native String LyricJNI();

    public static SwUserService getInterface() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .baseUrl(LyricJNI())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        SwUserService apiInterface = retrofit.create(SwUserService.class);
        return apiInterface;
    }

}
