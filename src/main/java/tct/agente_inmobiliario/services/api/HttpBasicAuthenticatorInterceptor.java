/*
 * Logs the URI of each request made through the REST client under its own tag, then passes the
 * unchanged request and body on without adding headers or credentials.
 */
package tct.agente_inmobiliario.services.api;

import android.util.Log;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class HttpBasicAuthenticatorInterceptor implements ClientHttpRequestInterceptor
{
  public HttpBasicAuthenticatorInterceptor() {

  }

  public ClientHttpResponse intercept(HttpRequest request, byte[] body,
                                      ClientHttpRequestExecution execution) throws IOException {
	  
	  Log.i("HttpBasicAuthenticatorInterceptor", request.getURI().toString());
	  
    // Executing the request keeps the interceptor chain going; without this call the request would
    // never be sent.
    return execution.execute(request, body);

   }
		 

  }
