package app.network

import api.ApiService
import api.CategoryApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's server clients, built once on first use. The server's address is a setting, the system
 * property [BASE_URL], which the start (or a test) sets before the first call.
 */
object ApiClients {
    const val BASE_URL = "app.api.baseUrl"

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL) ?: error("$BASE_URL is not set"))
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val bookService: ApiService by lazy { retrofit.create(ApiService::class.java) }

    val categoryService: CategoryApi by lazy { retrofit.create(CategoryApi::class.java) }
}
