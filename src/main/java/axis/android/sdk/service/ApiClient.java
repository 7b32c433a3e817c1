/*
 * Holds the OkHttp builder and the Retrofit builder from which API services are made.
 * configureFromOkclient and setAdapterBuilder must both be called before createService.
 */
package axis.android.sdk.service;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Holds the OkHttp builder and the Retrofit builder the API services are created from.
 */
public class ApiClient {

  private OkHttpClient.Builder okBuilder;
  private Retrofit.Builder adapterBuilder;

  public ApiClient() {
  }

  /**
   * Creates the service from the adapter builder with a client built from the OkHttp builder.
   * @param serviceClass the API interface
   * @return the service
   */
  public <S> S createService(Class<S> serviceClass) {
    // Every call builds a new OkHttp client and a new Retrofit instance. If either builder was
    // never set, this throws NullPointerException.
    return adapterBuilder
      .client(okBuilder.build())
      .build()
      .create(serviceClass);
  }

  /**
   * Sets the Retrofit builder.
   * @param adapterBuilder the builder
   * @return this client
   */
  public ApiClient setAdapterBuilder(Retrofit.Builder adapterBuilder) {
    this.adapterBuilder = adapterBuilder;
    return this;
  }

  /**
   * Takes a new OkHttp builder from the given client, with its settings and interceptors.
   * @param okClient the client to configure from
   * @return this client
   */
  public ApiClient configureFromOkclient(OkHttpClient okClient) {
    // Changes made later through getOkBuilder reach the next createService call. They do not
    // change okClient itself.
    this.okBuilder = okClient.newBuilder();
    return this;
  }

  public OkHttpClient.Builder getOkBuilder() {
    return okBuilder;
  }

  public Retrofit.Builder getAdapterBuilder() {
    return adapterBuilder;
  }
}
